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

    var subscription = CompositeSubscription()

    override fun detachView() {
        super.detachView()
        // clear(), unlike unsubscribe(), cancels a pending round change but keeps the composite
        // usable for the next attach.
        subscription.clear()
    }

    fun loadUserSettings() {
        if (gameManager.getGame().isHost) {
            // Hosts may edit only while round is "game_waiting". The previous-round option is
            // hidden both in "game_waiting" and in "introduction".
            if (gameManager.getGame().round == "game_waiting") {
                getView().showEditGameOption()
            } else {
                getView().hideEditGameOption()
            }
            if (gameManager.getGame().round != "game_waiting"
                    && gameManager.getGame().round != "introduction") {
                getView().showPreviousRoundOption()
            } else {
                getView().hidePreviousRoundOption()
            }
            getView().showCancelGameOption()
        } else {
            getView().showLeaveGameOption()
        }
        getView().showReportingState(userSettings.isReportingEnabled())

        // A pending sticky GameUpdatedEvent replaces the cached game and theme. Removing it
        // afterwards makes the popup show only once.
        if (EventBus.getDefault().getStickyEvent(GameUpdatedEvent::class.java) != null) {
            val event = EventBus.getDefault().getStickyEvent(GameUpdatedEvent::class.java)
            gameManager.setGame(event.getGame())
            gameManager.setTheme(event.getTheme())
            getView().showGameDetailsUpdatedPopup()
            EventBus.getDefault().removeStickyEvent(GameUpdatedEvent::class.java)
        }
    }

    fun loadPreviousRound() {
        getView().showPreviousRoundConfirmationPopup()
    }

    fun confirmLoadPreviousRound() {
        // The request runs on io, and results come back on the main thread because both callbacks
        // touch views.
        subscription.add(dataManager.changeRound(gameManager.previousRound())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The view may be gone by the time the request finishes.
                    if (isViewAttached) {
                        getView().showPreviousRoundSuccessPopup()
                        // This re-evaluates the buttons against the round gameManager now holds.
                        loadUserSettings()
                    }
                }, {
                    if (isViewAttached) {
                        getView().showPreviousRoundErrorPopup()
                    }
                })
        )
    }

    fun reportingToggled(enabled: Boolean) {
        analyticsManager.sendEvent("Settings", "Allow Reporting", if (enabled) "Yes" else "No")
        userSettings.toggleReportingEnabled(enabled)
    }

    fun leaveFeedback() {
        analyticsManager.sendEvent("Leave Feedback", gameManager.getTheme().getName())
        getView().showFeedbackSheet()
    }

    fun showExitPopup() {
        if (gameManager.getGame().isHost) {
            getView().showCancelPopup()
        } else {
            getView().showLeavePopup()
        }
    }

    fun editGame() {
        getView().navigateToEditGame(gameManager.getGame(), gameManager.getTheme())
    }

}
