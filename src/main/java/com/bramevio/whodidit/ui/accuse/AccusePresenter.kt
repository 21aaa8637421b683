/*
 * Drives the accusation screen. On setup it logs the screen, shows host controls to the host, and
 * loads this player's stored accusation. A blank result builds a "choose" card; otherwise the
 * value is kept and its character is fetched to build a "change" card. Each load runs on the io
 * scheduler, reports on the main thread and is held in one CompositeSubscription that detachView
 * clears. The host's round change reads the taken players once and then either advances at once or
 * asks the view to confirm skipping.
 */
package com.bramevio.whodidit.ui.accuse

import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.GameManager
import com.bramevio.whodidit.data.model.AccuseInformation
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.TakenPlayer
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.FunctionSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class AccusePresenter @Inject constructor(
    val dataManager: DataManager,
    val gameManager: GameManager,
    val analyticsManager: AnalyticsManager
) : BaseMvpPresenter<AccuseView>() {

    val subscription = CompositeSubscription()
    /**
     * Set only when a non-blank accusation loads. While it is empty, loadAccuseListPage passes the
     * empty string on and sends no change event.
     */
    var accusedCharacter = ""

    override fun detachView() {
        super.detachView()
        // clear rather than unsubscribe, so the same CompositeSubscription can accept new loads if
        // a view attaches again.
        subscription.clear()
    }

    fun setGameLayout() {
        analyticsManager.sendScreen("Accuse Murderer")

        if (gameManager.game.isHost) {
            view.showHostLayout()
        }
    }

    fun loadCharacterAccusation() {
        val characterId = gameManager.character.id
        subscription.add(
            dataManager.getCharacterAccusation(characterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FunctionSubscriber<String>()
                        .onNext { accusation ->
                            if (isViewAttached) {
                                // isBlank treats both an empty string and a whitespace-only string
                                // as "no accusation yet".
                                if (accusation.isBlank()) {
                                    buildChooseAccusationInformation()
                                } else {
                                    accusedCharacter = accusation
                                    loadCharacterInformation(accusation)
                                }
                            }
                        }
                        .onError { Timber.e("Error Loading Accusation ${it.message}") }
                )
        )
    }

    private fun loadCharacterInformation(accusedCharacter: String) {
        // Requests a one-element list and keeps element 0. An empty result makes get(0) throw
        // inside map, which reaches onError and is logged.
        subscription.add(
            dataManager.loadCharacters(listOf(accusedCharacter))
                .subscribeOn(Schedulers.io())
                .map { it.get(0) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FunctionSubscriber<Character>()
                        .onNext { character ->
                            if (isViewAttached) {
                                buildChangeAccusationInformation(character)
                            }
                        }
                        .onError { Timber.e("Error Loading Accusation ${it.message}") }
                )
        )
    }

    private fun buildChooseAccusationInformation() {
        view.showAccusationInformation(
            AccuseInformation(
                title = "Accuse The Murderer",
                text = "Who do you think killed the victim? Make your accusations " +
                    "below...",
                buttonText = "Make Accusation"
            )
        )
    }

    /**
     * Shares the title with the choose card but changes the text and button label; pressing the
     * button still opens the accuse list.
     */
    private fun buildChangeAccusationInformation(character: Character) {
        view.showAccusationInformation(
            AccuseInformation(
                title = "Accuse The Murderer",
                text = "You have accused ${character.name} as being the murderer. Now waiting " +
                    "for other players to make their accusation",
                buttonText = "Change Accusation"
            )
        )
    }

    fun loadAccuseListPage() {
        // Only an existing accusation counts as a change for analytics; navigation happens either
        // way.
        if (accusedCharacter.isNotBlank()) {
            analyticsManager.sendEvent("Accusation", "Change")
        }
        view.navigateToAccuseList(accusedCharacter)
    }

    fun changeRound() {
        // take(1) reads the taken players once, so later updates to that data do not re-run this
        // check.
        subscription.add(
            dataManager.getTakenPlayers().take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FunctionSubscriber<List<TakenPlayer>>()
                        .onNext {
                            val totalCount = it.size
                            // Counts players with a non-null accusation. For example, 5 taken
                            // players with 2 accusations shows the popup with "2", while 5 of 5
                            // goes straight to loadNextRound.
                            val completedPlayers = it.filter { player -> player.accusation != null }
                            if(completedPlayers.size != totalCount){
                                view.showConfirmationPopup(it.filter { player -> player.accusation != null }.size.toString())
                            }else{
                                loadNextRound()
                            }
                            if (isViewAttached) {
                                view.showLoading(false)
                            }
                        }
                        .onError {
                            if (isViewAttached) {
                                view.showLoading(false)
                            }
                        })
        )
    }

    /**
     * Called from the dialog's positive button. The count string is sent as the event's second
     * argument before the round advances.
     */
    fun skipToNextRound(remainingCount: String) {
        analyticsManager.sendEvent("Skip Accusations", remainingCount)
        loadNextRound()
    }

    /**
     * On success and on failure this clears the loading state, and a failure is logged. The
     * emitted string is not used.
     */
    fun loadNextRound(){
        // gameManager.nextRound() is evaluated here, as the request is built, before anything is
        // subscribed.
        subscription.add(
            dataManager.changeRound(gameManager.nextRound())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FunctionSubscriber<String>()
                        .onNext {
                            if (isViewAttached) {
                                view.showLoading(false)
                            }
                        }
                        .onError {
                            Timber.e("Error Changing Round ${it.message}")
                            if (isViewAttached) {
                                view.showLoading(false)
                            }
                        })
        )
    }
}
