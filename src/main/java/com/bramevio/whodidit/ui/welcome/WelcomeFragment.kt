/*
 * Home screen fragment with join, create, themes and settings entries. Card clicks and the
 * settings menu item go to an injected presenter, which calls back into the navigation methods
 * here. Those methods either swap a new fragment into the activity's content container, or start
 * the settings activity. init attaches the presenter and lets it decide whether the privacy dialog
 * must be shown.
 */
package com.bramevio.whodidit.ui.welcome

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.bramevio.whodidit.MysteriaApplication
import com.bramevio.whodidit.R
import com.bramevio.whodidit.ui.base.BaseActivity
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.creategame.CreateGameFragment
import com.bramevio.whodidit.ui.joingame.JoinGameFragment
import com.bramevio.whodidit.ui.privacy.PrivacyDialogFragment
import com.bramevio.whodidit.ui.settings.SettingsActivity
import com.bramevio.whodidit.ui.themelist.ThemesFragment
import javax.inject.Inject

class WelcomeFragment : BaseFragment(), WelcomeView {

    @Inject lateinit var presenter: WelcomePresenter

    override fun getLayoutResId(): Int {
        return R.layout.fragment_welcome
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the lateinit presenter, and reading it before this throws
        // UninitializedPropertyAccessException.
        MysteriaApplication.applicationComponent.inject(this)
        // Without this the fragment's onCreateOptionsMenu is not called, so the settings item
        // never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_welcome, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> {
                presenter.loadSettingsPage()
                return true
            }
        }
        // Any item other than settings is left to the default handling, which reports it as not
        // consumed.
        return super.onOptionsItemSelected(item)
    }

    override fun init() {
        setUpToolbar()
        setUpPresenter()
        setUpView()
    }

    fun setUpToolbar() {
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        val baseActivity = activity as BaseActivity
        baseActivity.setToolbarImageEnabled(false)
        baseActivity.setToolbarActionButtonVisible(false)
        baseActivity.setToolbarLogo()
    }

    fun setUpPresenter() {
        // Attach before checkWhatsNew, because that call may immediately call
        // showPrivacyChangesDialog on this view.
        presenter.attachView(this)
        presenter.checkWhatsNew()
    }

    fun setUpView() {
        // view!! throws if this runs before the fragment's view exists or after it is destroyed.
        val welcomeJoinButton = view!!.findViewById(R.id.layoutWelcomeJoin) as CardView
        welcomeJoinButton.setOnClickListener {
            presenter.loadJoinGamePage()
        }

        val welcomeCreateButton = view!!.findViewById(R.id.layoutWelcomeCreate) as CardView
        welcomeCreateButton.setOnClickListener {
            presenter.loadCreateGamePage()
        }

        val welcomeThemeButton = view!!.findViewById(R.id.layoutWelcomeThemes) as CardView
        welcomeThemeButton.setOnClickListener {
            presenter.loadThemesPage()
        }
    }

    override fun showPrivacyChangesDialog() {
        val fragmentManager = requireFragmentManager()
        // The tag lookup stops a second privacy dialog from stacking on the first if this runs
        // again while one is showing.
        if (fragmentManager.findFragmentByTag("privacy") == null) {
            PrivacyDialogFragment().show(requireFragmentManager(), "privacy")
        }
    }

    override fun navigateToJoinGame() {
        loadFragment(JoinGameFragment())
    }

    override fun navigateToCreateGame() {
        loadFragment(CreateGameFragment())
    }

    override fun navigateToThemes() {
        loadFragment(ThemesFragment.newInstance(true))
    }

    override fun navigateToSettings() {
        startActivity(Intent(activity, SettingsActivity::class.java))
    }

    fun loadFragment(fragment: Fragment) {
        // All three destinations replace the same container and push a "welcome" back-stack entry,
        // so Back pops the new fragment and restores this one with the reverse animations.
        requireFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
            .replace(R.id.content_game, fragment)
            .addToBackStack("welcome")
            .commit()
    }
}
