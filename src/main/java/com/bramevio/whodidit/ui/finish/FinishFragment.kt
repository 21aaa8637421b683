/*
 * Shows the end-of-game screen: it fills a shared game-card layout with thank-you text and wires
 * its two buttons to the presenter. The presenter then calls back through FinishView to share the
 * game or return to the intro. The presenter is injected in onCreate and attached in init, so it
 * must be set before init runs. setUpView assumes the fragment's view already exists.
 */
package com.bramevio.whodidit.ui.finish

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bramevio.whodidit.MysteriaApplication
import com.bramevio.whodidit.R
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.common.ActionButton
import com.bramevio.whodidit.ui.common.RobotoTextView
import com.bramevio.whodidit.ui.intro.IntroActivity
import javax.inject.Inject

class FinishFragment : BaseFragment(), FinishView {

    @Inject
    lateinit var presenter: FinishPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the lateinit presenter, so any earlier access to it throws.
        MysteriaApplication.applicationComponent.inject(this)
    }

    override fun init() {
        setUpPresenter()
        setUpView()
    }

    fun setUpPresenter() {
        presenter.attachView(this)
    }

    fun setUpView() {
        view!!.findViewById<RobotoTextView>(R.id.textGameCardTitle)
            .text = getString(R.string.final_thankyou_title)
        view!!.findViewById<TextView>(R.id.textGameCardDescription).text =
            getString(R.string.final_thankyou_description_text)
        view!!.findViewById<ActionButton>(R.id.buttonGameCard)
            .setActionButtonText(getString(R.string.final_button_share_text))
        // Looks up the same button again to set its click listener.
        view!!.findViewById<ActionButton>(R.id.buttonGameCard)
            .setActionButtonClickListener(View.OnClickListener {
                presenter.shareGame() })
        view!!.findViewById<ActionButton>(R.id.buttonReturnToHome)
            .setActionButtonClickListener(View.OnClickListener {
                presenter.returnToWelcome() })
    }

    override fun navigateToWelcome() {
        val intent = Intent(activity, IntroActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK wipes the current task, so the intro screen is the only
            // activity left and Back does not return here.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    override fun openShareSheet() {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, getString(R.string.final_intent_message_text))
        }
        // The chooser lists the apps every time rather than going straight to a default app.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.final_intent_share_title)))
    }

    override fun getLayoutResId() = R.layout.fragment_finish
}
