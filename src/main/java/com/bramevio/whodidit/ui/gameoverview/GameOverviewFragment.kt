/*
 * Shows a game's overview screen: a list of descriptions headed by game details, plus toolbar and
 * menu actions to choose a character or leave the game. newInstance stores fromJoin, theme and
 * game as arguments. init reads them back before it attaches the presenter and asks it for the
 * layout. The presenter then calls back into the GameOverviewView methods here, which build the
 * list and toolbar, show popups and start other activities. The three fields are shared state that
 * the menu, toolbar button and navigation all read.
 */
package com.bramevio.whodidit.ui.gameoverview

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bramevio.whodidit.MysteriaApplication
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Description
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.extenstions.toPx
import com.bramevio.whodidit.ui.base.BaseActivity
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.base.DividerItemDecoration
import com.bramevio.whodidit.ui.gamecreated.CreatedActivity
import com.bramevio.whodidit.ui.intro.IntroActivity

import javax.inject.Inject

class GameOverviewFragment : BaseFragment(), GameOverviewView {

    /**
     * Filled by the inject call in onCreate.
     */
    @Inject
    lateinit var presenter : GameOverviewPresenter
    /**
     * These defaults stay in place when the arguments carry no theme.
     */
    var theme = Theme()
    var game  = Game()
    var fromJoin = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_game_overview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        MysteriaApplication.applicationComponent.inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_game_overview, menu)
        // The leave action is taken as the first item of menu_game_overview. It is visible only
        // when the screen was opened from joining.
        val item = menu.getItem(0)
        item.isVisible = fromJoin
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        // This only asks the presenter to show a confirmation popup. Nothing is left until the
        // user confirms.
        if (item.itemId == R.id.action_leave) presenter.leaveGame()
        return super.onOptionsItemSelected(item)
    }

    override fun init() {
        // The arguments must be read first, because setUpPresenter passes fromJoin, theme and game
        // on to the presenter.
        getBundleData()
        setUpPresenter()
    }

    fun getBundleData() {
        // All three values are read only when a theme is present. newInstance always stores the
        // game with the theme, which the cast to Game relies on.
        if(requireArguments().getSerializable(BUNDLE_THEME) != null) {
            fromJoin = requireArguments().getBoolean(BUNDLE_FROM_JOIN)
            theme = requireArguments().getSerializable(BUNDLE_THEME) as Theme
            game  = requireArguments().getSerializable(BUNDLE_GAME) as Game
        }
    }

    fun setUpPresenter() {
        presenter.attachView(this)
        presenter.setLayout(fromJoin, theme, game)
    }

    /**
     * The action button is hidden first and turned back on only when showButton is true, which the
     * presenter passes as fromJoin. In that case the list also gets extra top padding.
     */
    override fun setUpToolbar(showButton: Boolean) {
        val parentActivity: BaseActivity = activity as BaseActivity
        parentActivity.setToolbarTitle(theme.name)
        parentActivity.setToolbarImage(theme.image)
        parentActivity.setToolbarImageEnabled(true)
        parentActivity.setToolbarActionButtonVisible(false)
        if (showButton) {
            requireView().findViewById<RecyclerView>(R.id.recyclerGameOverview).setPadding(15.toPx(parentActivity), 50.toPx(parentActivity), 15.toPx(parentActivity), 15.toPx(parentActivity))
            parentActivity.setToolbarActionButtonVisible(true)
            parentActivity.setToolbarActionButtonTitle(getString(R.string.gameoverview_choose_text))
            // The listener uses whatever theme and game the fragment holds when the button is
            // tapped.
            parentActivity.setToolbarActionButtonListener(View.OnClickListener { presenter.chooseCharacter(theme, game) })
        }
    }

    /**
     * The game parameter shadows the field, so the adapter shows the game the presenter passes in.
     */
    override fun setUpThemeRecyclerView(themeDescription: List<Description>, game: Game) {
        requireView().findViewById<RecyclerView>(R.id.recyclerGameOverview).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = GameOverviewAdapter(themeDescription, game)
            // Each call adds another divider decoration. The presenter calls this once per
            // setLayout.
            addItemDecoration(DividerItemDecoration())
        }
    }

    override fun showConfirmationPopup() {
        // Only the positive button continues to confirmLeaveGame. The null listener on the
        // negative button just closes the dialog.
        AlertDialog.Builder(activity)
          .setTitle(R.string.dialog_leavegame_title)
          .setMessage(R.string.dialog_leavegame_text)
          .setNegativeButton("No", null)
          .setPositiveButton("Yes") { _, _ -> presenter.confirmLeaveGame() }
          .show()
    }

    /**
     * Information only: dismissing the popup starts no further action.
     */
    override fun showPlayerResetPopup() {
        AlertDialog.Builder(activity)
            .setTitle("Character Reset")
            .setMessage("Your character selection has been reset. Please choose again.")
            .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun navigateToCharactersPage(theme: Theme, game: Game) {
        // The joining flag goes under the key "BUNDLE_JOINING", not BUNDLE_FROM_JOIN.
        val intent = Intent(activity, CreatedActivity::class.java)
        intent.putExtra(BUNDLE_THEME, theme)
        intent.putExtra(BUNDLE_GAME, game)
        intent.putExtra("BUNDLE_JOINING", fromJoin)
        // Clearing the task leaves the new activity as the only one in the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun navigateToWelcome() {
        val intent = Intent(activity, IntroActivity::class.java)
        // Clearing the task means Back cannot return to the left game.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    companion object {
        const val BUNDLE_THEME = "BUNDLE_THEME"
        const val BUNDLE_FROM_JOIN = "BUNDLE_FROM_JOIN"
        const val BUNDLE_GAME = "BUNDLE_GAME"

        /**
         * The values are passed as fragment arguments, and getBundleData reads them back later in
         * init.
         */
        fun newInstance(fromJoin: Boolean, theme: Theme, game: Game): GameOverviewFragment {
            val bundleData = Bundle()
            bundleData.putBoolean(BUNDLE_FROM_JOIN, fromJoin)
            bundleData.putSerializable(BUNDLE_THEME, theme)
            bundleData.putSerializable(BUNDLE_GAME, game)
            val gameOverviewFragment = GameOverviewFragment()
            gameOverviewFragment.arguments = bundleData
            return gameOverviewFragment
        }
    }
}
