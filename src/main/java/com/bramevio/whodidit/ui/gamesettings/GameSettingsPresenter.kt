/*
 * Decides what the game settings screen shows from the shared GameManager state and the saved user
 * settings, and carries out the actions the fragment forwards. loadUserSettings must run after
 * attachView because it calls the view directly. It also consumes any pending sticky
 * GameUpdatedEvent. The only asynchronous work, stepping back a round, is kept in subscription and
 * cancelled on detach.
 */
package com.bramevio.whodidit.ui.gamesettings

import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.GameManager
import com.bramevio.whodidit.data.local.UserSettings
import com.bramevio.whodidit.data.model.GameUpdatedEvent
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GameSettingsPresenter @Inject constructor(val dataManager: DataManager, val gameManager: GameManager, val userSettings: UserSettings, val analyticsManager: AnalyticsManager) : BaseMvpPresenter<GameSettingsView>() {

    /**
     * Holds the in-flight changeRound call. clear() unsubscribes it but leaves the composite
     * usable for a later attach.
     */
    var subscription = CompositeSubscription()

    override fun detachView() {
        super.detachView()
        subscription.clear()
    }

    fun loadUserSettings() {
        // Example: a host in round "introduction" gets edit hidden, previous round hidden and the
        // cancel option. A guest gets only the leave option, whatever the round.
        if (gameManager.game.isHost) {
            if (gameManager.game.round == "game_waiting") {
                view.showEditGameOption()
            } else {
                view.hideEditGameOption()
            }
            if (gameManager.game.round != "game_waiting"
                    && gameManager.game.round != "introduction") {
                view.showPreviousRoundOption()
            } else {
                view.hidePreviousRoundOption()
            }
            view.showCancelGameOption()
        } else {
            view.showLeaveGameOption()
        }
        view.showReportingState(userSettings.isReportingEnabled())

        // A GameUpdatedEvent left sticky elsewhere replaces the game and theme held here. Removing
        // it afterwards makes the popup appear only once.
        if (EventBus.getDefault().getStickyEvent(GameUpdatedEvent::class.java) != null) {
            val event = EventBus.getDefault().getStickyEvent(GameUpdatedEvent::class.java)
            gameManager.game = event.game
            gameManager.theme = event.theme
            view.showGameDetailsUpdatedPopup()
            EventBus.getDefault().removeStickyEvent(GameUpdatedEvent::class.java)
        }
    }

    fun loadPreviousRound() {
        view.showPreviousRoundConfirmationPopup()
    }

    fun confirmLoadPreviousRound() {
        subscription.add(dataManager.changeRound(gameManager.previousRound())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On success, loadUserSettings runs again so the option buttons match the new
                    // round.
                    if (isViewAttached) {
                        view.showPreviousRoundSuccessPopup()
                        loadUserSettings()
                    }
                }, {
                    if (isViewAttached) {
                        view.showPreviousRoundErrorPopup()
                    }
                })
        )
    }

    fun reportingToggled(enabled: Boolean) {
        analyticsManager.sendEvent("Settings", "Allow Reporting", if (enabled) "Yes" else "No")
        userSettings.toggleReportingEnabled(enabled)
    }

    fun leaveFeedback() {
        analyticsManager.sendEvent("Leave Feedback", gameManager.theme.getName())
        view.showFeedbackSheet()
    }

    fun showExitPopup() {
        // Hosts get the cancel dialog and guests the leave dialog; both confirm through
        // GameActivity.exitGame.
        if (gameManager.game.isHost) {
            view.showCancelPopup()
        } else {
            view.showLeavePopup()
        }
    }

    fun editGame() {
        view.navigateToEditGame(gameManager.game, gameManager.theme)
    }

}
