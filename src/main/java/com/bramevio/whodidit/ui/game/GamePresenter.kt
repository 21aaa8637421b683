/*
 * Runs the in-game screen by turning live game data into navigation and toasts. On attach it
 * subscribes to five data-manager streams (player removal, revealed clues, game detail edits,
 * round changes and game status), each subscribed on the io scheduler and observed on the main
 * thread. The listeners write into gameManager, which the page loaders then read. isStopped (set
 * by onStart/onStop and by leaving or cancelling) suppresses most popups and navigation, and
 * selectedPage (set by loadPage) decides whether a change is toasted or its page is loaded
 * directly.
 */
package com.bramevio.whodidit.ui.game

import com.google.firebase.database.DataSnapshot
import com.kelvinapps.rxfirebase.RxFirebaseChildEvent
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.GameManager
import com.bramevio.whodidit.data.model.CharacterResetEvent
import com.bramevio.whodidit.data.model.ClueRevealedEvent
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import rx.android.schedulers.AndroidSchedulers.mainThread
import rx.lang.kotlin.FunctionSubscriber
import rx.schedulers.Schedulers.io
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class GamePresenter @Inject constructor(private val dataManager: DataManager,
                                        val gameManager: GameManager,
                                        val analyticsManager: AnalyticsManager): BaseMvpPresenter<GameView>() {

    /**
     * True from onStop until onStart, and from the start of leaveGame or cancelGame until their
     * request fails; the clue, round and status listeners check it.
     */
    private var isStopped = false
    /**
     * Resource id of the last page passed to loadPage; 0 until then, which equals no nav id, so
     * before any page is chosen revealed clues and round changes are toasted.
     */
    private var selectedPage = 0
    private var subscription = CompositeSubscription()
    /**
     * Kept apart from subscription so the removal listener can be dropped (by exitGame or when the
     * game disappears) while the other listeners keep running.
     */
    private var characterSubscription = CompositeSubscription()

    override fun attachView(view: GameView) {
        super.attachView(view)

        characterSubscription.add(dataManager.playerRemovedListener
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(FunctionSubscriber<RxFirebaseChildEvent<DataSnapshot>>()
                        .onNext {
                            // Only REMOVED events count here, and only for the child whose key is
                            // this device's id; other players leaving are ignored.
                            if (it.eventType == RxFirebaseChildEvent.EventType.REMOVED) {
                                //React only when this device's player was removed
                                if (it.key == dataManager.deviceId) {
                                    if (!gameManager.game.isHost) {
                                        //Only post the reset if the player isn't the host.
                                        //Sticky so that a subscriber registered later still receives it
                                        EventBus.getDefault().postSticky(CharacterResetEvent())
                                    }

                                    // Host and non-host both return to the game-created screen;
                                    // only the reset event depends on isHost.
                                    view.navigateToGameCreated(gameManager.game, gameManager.theme, gameManager.game.isHost)
                                }
                            }

                        }
                        .onError { Timber.e("Error Listening For Removed Player ${it.message}") }))


        subscription.add(dataManager.revealedClueListener
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(FunctionSubscriber<RxFirebaseChildEvent<DataSnapshot>>()
                        .onNext {
                            // Only ADDED children are new reveals; keys listed in
                            // gameManager.cluesToIgnore are skipped, and nothing is shown while
                            // stopped.
                            if (it.eventType == RxFirebaseChildEvent.EventType.ADDED) {
                                if (!isStopped && !gameManager.cluesToIgnore.contains(it.key)) {
                                    // loadCluePopup further drops the toast when the clues page is
                                    // already selected.
                                    loadCluePopup(it.key)
                                }
                            }

                        }
                        .onError { Timber.e("Error Listening For Revealed Clues ${it.message}") }))

        subscription.add(dataManager.gameDetailsUpdateListener
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(FunctionSubscriber<RxFirebaseChildEvent<DataSnapshot>>()
                        .onNext {
                            // Only CHANGED events for name, time or location are copied into
                            // gameManager.game; any other key or event type is ignored.
                            if (it.eventType == RxFirebaseChildEvent.EventType.CHANGED) {
                                if (it.key == "name" || it.key == "location" || it.key == "time") {
                                    Timber.d("Update Key ${it.key}")
                                    when (it.key) {
                                        "name" -> {
                                            Timber.d("Update Key ${it.key} with value ${it.value.value}")
                                            gameManager.game.name = it.value.getValue(String::class.java)
                                        }
                                        "time" -> gameManager.game.time = it.value.getValue(Long::class.java)
                                        "location" -> gameManager.game.location = it.value.getValue(String::class.java)
                                    }
                                }
                            }
                        }
                        .onError { _ ->  }))

        subscription.add(dataManager.roundChangeListener
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(FunctionSubscriber<DataSnapshot>()
                        .onNext {
                            // While stopped the whole event is dropped, so game.round and the
                            // banner are not updated either.
                            if (!isStopped) {
                                gameManager.game.round = it.getValue(String::class.java)
                                // Refreshed before the branch so the toast text read by
                                // loadRoundPopup is current; loadRound refreshes it again itself.
                                gameManager.updateRoundBannerInformation()
                                Timber.d("Load Round. Round Change Listener")
                                // Off the round page a toast announces the change; on it, and when
                                // the game has finished, the round screen is loaded.
                                if (selectedPage != R.id.nav_round && gameManager.game.round != "finished") {
                                    loadRoundPopup()
                                } else {
                                    loadRound()
                                }
                            }
                        }
                        .onError {
                            Timber.e("Error Loading Round ${it.message}")
                        }))

        subscription.add(dataManager.gameStatusListener
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(FunctionSubscriber<DataSnapshot>()
                        .onNext {
                            // A missing snapshot means the game node is gone, which is treated as
                            // cancellation; the removal listener is dropped first so this device's
                            // removal no longer triggers navigation.
                            if (!it.exists()) {
                                characterSubscription.unsubscribe()
                                dataManager.gameCancelled()
                                // When the host cancels, cancelGame has already set isStopped, so
                                // this branch skips navigation and cancelGame's own onNext
                                // navigates instead.
                                if (!isStopped) {
                                    // The host gets the plain welcome screen, other players the
                                    // error variant.
                                    if (gameManager.game.isHost) {
                                        view.navigateToWelcome()
                                    } else {
                                        view.navigateToWelcomeWithError()
                                    }
                                }
                            }

                        }
                        .onError { Timber.e("Error Listening For Game Status ${it.message}") }))
    }

    /**
     * Both composites are unsubscribed, stopping every listener and any pending leave or cancel
     * request.
     */
    override fun detachView() {
        super.detachView()
        subscription.unsubscribe()
        characterSubscription.unsubscribe()
    }

    fun onStart() {
        isStopped = false
    }

    fun onStop() {
        isStopped = true
    }

    fun moreClicked() {
        analyticsManager.sendEvent("More", "Menu")
        view.navigateToSettings()
    }

    /**
     * selectedPage is recorded before navigating so later listener events know which page is
     * showing; an id not listed below is still stored but navigates nowhere.
     */
    fun loadPage(pageId: Int) {
        selectedPage = pageId

        when (pageId) {
            R.id.nav_round -> {
                loadRound()
            }
            R.id.nav_clues -> view.navigateToClues()
            R.id.nav_notes -> view.navigateToNotes()
            // false is passed as fromChoosing, since the list is opened from the menu rather than
            // while choosing.
            R.id.nav_characters -> view.navigateToCharacters(false, gameManager.game, gameManager.theme)
            R.id.nav_gamedetails -> view.navigateToGameOverview(gameManager.game, gameManager.theme)
        }
    }

    fun loadCharacter() {
        view.navigateToCharacter(false, gameManager.character, gameManager.game, gameManager.theme)
    }

    /**
     * Maps the round string in gameManager.game to a screen, each receiving the freshly computed
     * roundBannerInformation; any value not listed falls through to the generic round screen.
     */
    fun loadRound() {
        val phase = gameManager.game.round

        gameManager.updateRoundBannerInformation()

        when (phase) {
            "accuse_murderer" -> view.navigateToAccuse(gameManager.roundBannerInformation)
            "reveal_murderer" -> view.navigateToRevealMurderer(gameManager.roundBannerInformation)
            "game_waiting" -> view.navigateToGameWaiting(gameManager.roundBannerInformation)
            "finished" -> view.navigateToFinished()
            "accuse_results" -> view.navigateToAccuseResults(gameManager.roundBannerInformation)
            "discuss_murderer" -> view.navigateToDiscuss(gameManager.roundBannerInformation)
            "introduction" -> view.navigateToIntroduction(gameManager.roundBannerInformation)
            else -> view.navigateToRound(gameManager.roundBannerInformation)
        }
    }

    /**
     * On the clues page nothing is shown, since the reveal is already visible there.
     */
    private fun loadCluePopup(clueId: String) {
        if (selectedPage != R.id.nav_clues) {
            view.showClueToast(clueId)
        }
    }

    /**
     * Posted sticky so the clues screen, which registers after this navigation, still receives the
     * clue id.
     */
    fun openCluePopup(clueId: String) {
        EventBus.getDefault().postSticky(ClueRevealedEvent(clueId))
        view.navigateToClues()
    }

    /**
     * The introduction and reveal_murderer rounds get their own toasts; every other round uses the
     * generic one, all with roundBanner.banner as text.
     */
    private fun loadRoundPopup() {
        if (selectedPage != R.id.nav_round) {
            when {
                gameManager.game.round == "introduction" -> view.showGameStartedToast(gameManager.roundBanner.banner)
                gameManager.game.round == "reveal_murderer" -> view.showRevealMurdererToast(gameManager.roundBanner.banner)
                else -> view.showRoundToast(gameManager.roundBanner.banner)
            }
        }
    }

    /**
     * The removal listener is dropped first so this device's own departure does not send it to the
     * game-created screen.
     */
    fun exitGame() {
        //Stop listening to changes to character
        characterSubscription.unsubscribe()

        // The host ends the game for everyone; other players leave only with their own character
        // id.
        if (gameManager.game.isHost) {
            cancelGame()
        } else {
            leaveGame(gameManager.character.id)
        }
    }

    private fun leaveGame(characterId: String) {
        // Set before the request so listener events caused by the departure show no popups; reset
        // on error so the screen reacts again.
        isStopped = true

        analyticsManager.sendEvent("Leave Game", gameManager.theme.name)

        subscription.add(dataManager.leaveGame(characterId)
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(FunctionSubscriber<String>()
                        .onNext {
                            // The returned string is not used; navigation happens only if the view
                            // is still attached when the request completes.
                            if (isViewAttached) {
                                view.navigateToWelcome()
                            }
                        }
                        .onError {
                            isStopped = false
                        }))
    }

    private fun cancelGame() {
        // Set before the request so the status listener, seeing the game vanish, does not navigate
        // a second time; reset on error.
        isStopped = true

        analyticsManager.sendEvent("Cancel Game", gameManager.theme.name)

        subscription.add(dataManager.cancelGame()
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(FunctionSubscriber<String>()
                        .onNext {
                            // Navigates only if the view is still attached; the returned string is
                            // not used.
                            if (isViewAttached) {
                                view.navigateToWelcome()
                            }
                        }
                        .onError {
                            isStopped = false
                        }))
    }
}
