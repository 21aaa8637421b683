/*
 * Drives the in-game bottom-sheet menu, reading host status, theme and current character from
 * GameManager. Exit takes two steps: showExitPopup picks the cancel or leave confirmation by host
 * status, and confirmExit, called from that dialog, cancels the game or leaves it as the current
 * character through DataManager. Network calls run on the io scheduler, report on the main thread
 * and are tracked in one CompositeSubscription.
 */
package com.bramevio.whodidit.ui.bottomsheet

import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.GameManager
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.FunctionSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class BottomSheetPresenter
@Inject constructor(val dataManager: DataManager, val gameManager: GameManager,
                    val analyticsManager: AnalyticsManager) : BaseMvpPresenter<BottomSheetView>() {

    var subscription = CompositeSubscription()

    // clear() unsubscribes pending calls but keeps the CompositeSubscription usable, so the
    // presenter can be attached again later.
    override fun detachView() {
        super.detachView()
        subscription.clear()
    }

    fun setView() {
        view.setContent(gameManager.game.isHost)
    }

    fun leaveFeedback() {
        // Logs an analytics event tagged with the current theme name before opening the mail
        // sheet.
        analyticsManager.sendEvent("Leave Feedback", gameManager.theme.name)
        view.showFeedbackSheet()
    }

    fun openSettings() {
        view.navigateToSettings()
    }

    fun showExitPopup() {
        if (gameManager.game.isHost) {
            view.showCancelPopup()
        } else {
            view.showLeavePopup()
        }
    }

    fun confirmExit() {
        // Host status is read again here rather than carried over from showExitPopup, so the
        // action follows the current game state.
        if (gameManager.game.isHost) {
            cancelGame()
        } else {
            leaveGame(gameManager.character.id)
        }
    }

    private fun leaveGame(characterId: String) {
        analyticsManager.sendEvent("Leave Game", gameManager.theme.name)
        subscription.add(
                dataManager.leaveGame(characterId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FunctionSubscriber<String>()
                                .onNext {
                                    // The response may arrive after the view was detached, so
                                    // navigation happens only while a view is attached.
                                    if (isViewAttached) {
                                        view.navigateToWelcome()
                                    }
                                }
                                .onError { Timber.e("Error Leaving Game ${it.message}") })
        )
    }

    private fun cancelGame() {
        analyticsManager.sendEvent("Cancel Game", gameManager.theme.name)
        subscription.add(
                dataManager.cancelGame()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FunctionSubscriber<String>()
                                .onNext { }
                                .onError { })
        )
    }

}
