/*
 * Shows the in-game settings screen inside GameActivity and passes every button and switch event
 * to GameSettingsPresenter. The presenter decides what to show and calls back through the
 * GameSettingsView methods. The fragment shows or hides the edit, previous-round and exit buttons
 * when asked, and builds the confirmation and result dialogs. It also performs the navigation the
 * presenter requests: editing the game in CreateGameFragment, sending feedback by a mail intent,
 * or restarting at IntroActivity. Leaving or cancelling a game ends in GameActivity.exitGame.
 */
package com.bramevio.whodidit.ui.gamesettings

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.BaseActivity
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.creategame.CreateGameFragment
import com.bramevio.whodidit.ui.game.GameActivity
import com.bramevio.whodidit.ui.intro.IntroActivity
import javax.inject.Inject

class GameSettingsFragment: BaseFragment(), GameSettingsView {

    override fun getLayoutResId(): Int = R.layout.activity_settings

    @Inject lateinit var presenter: GameSettingsPresenter

    override fun init() {
        (activity as GameActivity).gameComponent.inject(this)
        setUpPresenter()
        setUpToolbar()
        // Listeners are attached after the presenter has pushed the saved reporting state. Because
        // of that order, setting the switch's initial value does not fire reportingToggled.
        setUpView()
    }

    fun setUpPresenter(){
        presenter.attachView(this)
        presenter.loadUserSettings()
    }

    private fun setUpToolbar() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.settingsToolbar)
        // The fragment's own toolbar is hidden, and the title goes to the hosting activity's
        // toolbar instead.
        toolbar.visibility = View.GONE
        (activity as BaseActivity).setToolbarTitle(getString(R.string.title_settings))
    }

    private fun setUpView() {
        // Each user action only calls the presenter, which decides the outcome and calls back into
        // this fragment.
        requireView().findViewById<SwitchCompat>(R.id.settingsReportingSwitch).setOnCheckedChangeListener(
                { _, isChecked -> presenter.reportingToggled(isChecked)
                })
        requireView().findViewById<Button>(R.id.settingsFeedbackButton).setOnClickListener({ presenter.leaveFeedback() })
        requireView().findViewById<Button>(R.id.settingsExitGameButton).setOnClickListener({ presenter.showExitPopup() })
        requireView().findViewById<Button>(R.id.settingsEditGameButton).setOnClickListener({ presenter.editGame() })
        requireView().findViewById<Button>(R.id.settingsPreviousRound).setOnClickListener { presenter.loadPreviousRound() }
    }

    override fun showReportingState(enabled: Boolean) {
        requireView().findViewById<SwitchCompat>(R.id.settingsReportingSwitch).isChecked = enabled
    }

    /**
     * Hosts and guests share one exit button, and only its label differs. When it is pressed, the
     * presenter's showExitPopup picks the matching dialog.
     */
    override fun showLeaveGameOption() {
        requireView().findViewById<Button>(R.id.settingsExitGameButton).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.settingsExitGameButton).text = getString(R.string.settings_leave_game_action)
    }

    override fun showCancelGameOption() {
        requireView().findViewById<Button>(R.id.settingsExitGameButton).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.settingsExitGameButton).text = getString(R.string.settings_cancel_game_action)
    }

    override fun showEditGameOption() {
        requireView().findViewById<Button>(R.id.settingsEditGameButton).visibility = View.VISIBLE
    }

    override fun hideEditGameOption() {
        requireView().findViewById<Button>(R.id.settingsEditGameButton).visibility = View.GONE
    }

    override fun showPreviousRoundOption() {
        requireView().findViewById<Button>(R.id.settingsPreviousRound).visibility = View.VISIBLE
    }

    override fun hidePreviousRoundOption() {
        requireView().findViewById<Button>(R.id.settingsPreviousRound).visibility = View.GONE
    }

    override fun showLeavePopup() {
        showPopup(R.string.dialog_leavegame_title, R.string.dialog_leavegame_text)
    }

    override fun showCancelPopup() {
        showPopup(R.string.dialog_cancelgame_title, R.string.dialog_cancelgame_text)
    }

    override fun showPreviousRoundConfirmationPopup() {
        // Only the positive button starts the round change. The result arrives later through the
        // success or error popup.
        AlertDialog.Builder(activity).setTitle("Return to Previous Round?").setMessage("Are you sure you want to load the previous round?").setPositiveButton("Ok") { dialogInterface, _ ->
            presenter.confirmLoadPreviousRound()
            dialogInterface.dismiss()
        }.setNegativeButton("Cancel") { dialogInterface, _ ->
            dialogInterface.dismiss()
        }.show()
    }

    override fun showPreviousRoundSuccessPopup() {
        showPreviousRoundPopup(R.string.dialog_previousround_success_title, R.string.dialog_previousround_success_text)
    }

    override fun showPreviousRoundErrorPopup() {
        showPreviousRoundPopup(R.string.dialog_previousround_error_title, R.string.dialog_previousround_error_text)
    }

    /**
     * A single-button dialog shared by the previous-round success and error results.
     */
    fun showPreviousRoundPopup(titleResId: Int, messageResId: Int) {
        AlertDialog.Builder(activity).setTitle(titleResId).setMessage(messageResId).setPositiveButton("Ok") { dialog, _ ->
            dialog.dismiss()
        }.show()
    }

    override fun showGameDetailsUpdatedPopup() {
        AlertDialog.Builder(activity).setTitle("Game Updated").setMessage("The game details were updated").setPositiveButton("Ok") { dialogInterface, _ ->
            dialogInterface.dismiss()
        }.show()
    }

    fun showPopup(titleResId: Int, messageResId: Int) {
        // Shared by the leave and cancel dialogs. The negative button has a null listener, so it
        // only closes the dialog, while the positive button calls GameActivity.exitGame.
        AlertDialog.Builder(activity).setTitle(titleResId).setMessage(messageResId).setNegativeButton(getString(R.string.settings_exit_game_no_action), null).setPositiveButton(getString(R.string.settings_exit_game_yes_action), { _, _ ->
                (activity as GameActivity).exitGame()
            }).show()
    }

    override fun showFeedbackSheet() {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse(getString(R.string.feedback_email_text))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject_text))
        // resolveActivity returns null when no app handles ACTION_SENDTO for this data. Checking
        // first avoids the ActivityNotFoundException that startActivity would throw, so the tap
        // then does nothing.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun navigateToWelcome() {
        val welcomeIntent = Intent(activity, IntroActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the existing task, including GameActivity, so
        // Back cannot return to the game.
        welcomeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(welcomeIntent)
    }

    /**
     * Replaces the content_game container with a CreateGameFragment built from the current theme
     * and game. Adding the transaction to the back stack lets Back return to this settings screen.
     */
    override fun navigateToEditGame(game: Game, theme: Theme) {
        (activity as GameActivity).getSupportFragmentManager().beginTransaction().replace(R.id.content_game, CreateGameFragment.newInstance(theme, game, true)).addToBackStack(null).commit()
    }

}
