/*
 * Callbacks that GameSettingsPresenter uses to drive the settings screen, implemented by
 * GameSettingsFragment. The edit and previous-round options come in show and hide pairs, while the
 * exit button has only show methods, which set its label.
 */
package com.bramevio.whodidit.ui.gamesettings

import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.MvpView

interface GameSettingsView: MvpView {

    fun showReportingState(enabled: Boolean)

    fun showLeaveGameOption()

    fun showCancelGameOption()

    fun showEditGameOption()

    fun hideEditGameOption()

    fun showPreviousRoundOption()

    fun hidePreviousRoundOption()

    fun showPreviousRoundConfirmationPopup()

    fun showPreviousRoundSuccessPopup()

    fun showPreviousRoundErrorPopup()

    fun showLeavePopup()

    fun showCancelPopup()

    fun showGameDetailsUpdatedPopup()

    fun showFeedbackSheet()

    fun navigateToWelcome()

    fun navigateToEditGame(game: Game, theme: Theme)

}
