/*
 * Shows the welcome screen and, when launched with an error message in its intent, shows that
 * message in an OK dialog through the presenter. onCreate always puts WelcomeFragment into
 * content_game. Only on a fresh start, with no saved state, does it attach the presenter and read
 * the extras, so a recreated activity does not show the error again.
 */
package com.bramevio.whodidit.ui.intro

import android.os.Bundle
import com.bramevio.whodidit.R
import com.bramevio.whodidit.ui.base.BaseActivity
import com.bramevio.whodidit.ui.welcome.WelcomeFragment
import com.bramevio.whodidit.util.DialogFactory

class IntroActivity : BaseActivity(), IntroView {

    val presenter = IntroPresenter()

    companion object {
        const val BUNDLE_ERROR = "BUNDLE_ERROR"
    }

    override val layoutResId: Int
        get() = R.layout.app_bar_game

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportFragmentManager.beginTransaction()
                .replace(R.id.content_game, WelcomeFragment())
                .commit()

        // Skipped on recreation, so the error dialog appears once per launch.
        if (savedInstanceState == null) {
            init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * The presenter must be attached before the extras are read, because showError calls straight
     * back into the view.
     */
    fun init() {
        setUpPresenter()
        getIntentExtras()
    }

    fun setUpPresenter() {
        presenter.attachView(this)
    }

    fun getIntentExtras() {
        if (intent.hasExtra(BUNDLE_ERROR)) {
            // The value stored under BUNDLE_ERROR must be a String; any other type gives null here
            // and the !! throws.
            val error = intent.getStringExtra(BUNDLE_ERROR)!!
            presenter.showError(error)
        }
    }

    // View methods

    override fun showGameError(error: String) {
        val alertDialog = DialogFactory()
                .createSimpleOkErrorDialog(this, getString(R.string.error_title), error)
        alertDialog.show()
    }
}
