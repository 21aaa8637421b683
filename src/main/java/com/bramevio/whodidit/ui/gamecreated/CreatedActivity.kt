/*
 * Hosts the game screens in one container and picks the first fragment from the launch intent's
 * extras. On a fresh start, onCreate attaches the presenter and then reads the extras. The
 * presenter then calls back one of the three navigate methods, and each of these replaces whatever
 * fills content_game. After recreation this setup is skipped, so the fragment that the fragment
 * manager restores stays on screen.
 */
package com.bramevio.whodidit.ui.gamecreated

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.BaseActivity
import com.bramevio.whodidit.ui.characterlist.CharacterTabFragment
import com.bramevio.whodidit.ui.gameoverview.GameOverviewFragment

class CreatedActivity : BaseActivity(), CreatedView {

    companion object {
        const val BUNDLE_THEME = "BUNDLE_THEME"
        const val BUNDLE_GAME = "BUNDLE_GAME"
        const val BUNDLE_JOINING = "BUNDLE_JOINING"
        const val BUNDLE_IS_HOST = "BUNDLE_IS_HOST"
    }

    /**
     * Created directly rather than injected, and only attached to this activity in init.
     */
    var presenter: CreatedPresenter = CreatedPresenter()

    var game: Game = Game()

    // Kept private: a public property would clash with Activity.getTheme()
    private var theme: Theme = Theme()

    var fromJoining = false
    var isHost = false

    override val layoutResId: Int
        get() = R.layout.app_bar_game

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only runs on first creation. After a configuration change the presenter stays unattached
        // and game, theme and the two flags keep their defaults, because nothing reads the extras
        // again.
        if (savedInstanceState == null) {
            init()
        }
    }

    fun init() {
        // The presenter must hold this view before getIntentExtras runs, since
        // presenter.loadFragment calls straight back into the navigate methods.
        setUpPresenter()
        getIntentExtras()
    }

    fun getIntentExtras() {
        // With no extras nothing is loaded and content_game stays empty.
        if (intent.extras != null) {
            isHost = intent.extras!!.getBoolean(BUNDLE_IS_HOST)
            fromJoining = intent.extras!!.getBoolean(BUNDLE_JOINING)
            // The casts are non-null, so the launching code has to put both a Game and a Theme
            // into the extras.
            game = intent.extras!!.getSerializable(BUNDLE_GAME) as Game
            theme = intent.extras!!.getSerializable(BUNDLE_THEME) as Theme
            presenter.loadFragment(isHost, fromJoining, game, theme)
        }
    }

    fun setUpPresenter() {
        presenter.attachView(this)
    }

    /**
     * Uses replace without a back stack entry, so Back leaves the activity instead of returning to
     * an earlier fragment here.
     */
    fun loadFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content_game, fragment)
            .commit()
    }

    override fun navigateToCharacterTab(game: Game, theme: Theme) {
        // The presenter only picks this route when fromJoining is true, so the field passed here
        // is true at this point.
        loadFragment(CharacterTabFragment.newInstance(fromJoining, game, theme))
    }

    override fun navigateToGameCreated(game: Game, theme: Theme) {
        loadFragment(GameCreatedFragment.newInstance(game, theme))
    }

    override fun navigateToGameOverview(game: Game, theme: Theme) {
        loadFragment(GameOverviewFragment.newInstance(true, theme, game))
    }
}
