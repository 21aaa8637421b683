/*
 * Drives the waiting screen before a game starts. It shows the game details and host controls,
 * loads the selected theme's characters, then marks each character with the player who took it,
 * using a live stream of taken-player snapshots. Rx work runs on the io scheduler and results
 * reach the view on the main thread. The characters list is shared state: loadCharacters fills it
 * and the listener changes those same objects, so loading should happen first. Long-lived
 * subscriptions sit in one composite that detachView releases.
 */
package com.bramevio.whodidit.ui.gamewaiting

import com.google.firebase.database.DataSnapshot
import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.GameManager
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.TakenPlayer
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.FunctionSubscriber
import rx.lang.kotlin.subscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject
import timber.log.Timber

class GameWaitingPresenter @Inject constructor(val dataManager: DataManager,
                                               val gameManager: GameManager,
                                               val analyticsManager: AnalyticsManager) : BaseMvpPresenter<GameWaitingView>() {

    /**
     * Holds the character load and the taken-player listener so detachView can cancel both; the
     * one-shot start and remove calls are not added here.
     */
    private val subscription = CompositeSubscription()
    /**
     * Last list emitted by loadCharacters; it stays empty until that load succeeds, and the
     * listener mutates its elements in place.
     */
    var characters: List<Character> = emptyList()

    fun setGame() {
        analyticsManager.sendScreen("Game Waiting", "Rounds")
        view.bindView(gameManager.game)
        // Only the host's screen changes here; other players get no extra layout.
        if (gameManager.game.isHost) view.showHostLayout()
    }

    fun shareGame() {
        analyticsManager.sendEvent("Share", "Invite Players")
        view.openShareSheet(gameManager.game, gameManager.theme)
    }

    fun loadCharacters() {
        // Character ids are the keys of the selected theme child's character map.
        val characterIds = gameManager.theme.selectedThemeChild.characters.keys.toList()
        subscription.add(dataManager.loadCharacters(characterIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber<List<Character>>()
                        .onNext {
                            // Stored before display so later taken-player snapshots annotate this
                            // same list.
                            characters = it
                            // sorted() relies on Character's own ordering.
                            view.showTakenPlayers(characters.sorted(), gameManager.game.isHost)
                        }
                        .onError { Timber.e(it.message) }))
    }

    fun attachCharacterListListener() {
        subscription.add(dataManager.takenCharactersListListener
                .subscribe(subscriber<DataSnapshot>()
                        .onNext { dataSnapshotList ->
                            // Taken players keyed by character id
                            val takenPlayers = hashMapOf<String, TakenPlayer>()
                            // Each child is one taken character: its key is the character id, and
                            // its value deserializes to a TakenPlayer whose id is then set from
                            // that key.
                            dataSnapshotList.children.forEach {
                                val takenPlayer: TakenPlayer = it.getValue(TakenPlayer::class.java)
                                takenPlayer.id = it.key
                                takenPlayers[it.key] = takenPlayer
                            }
                            var takenCount = 0
                            // Only characters already loaded are matched, so snapshot entries for
                            // unknown ids are ignored; untaken characters get their player name
                            // and device cleared.
                            characters.forEach {
                                if (takenPlayers.containsKey(it.id)) {
                                    takenCount++
                                    if (dataManager.checkIfDeviceIdsMatch(takenPlayers[it.id]?.device!!)) {
                                        it.playedBy = "You"
                                        it.currentPlayer = true
                                    } else {
                                        it.playedBy = takenPlayers[it.id]?.name
                                        it.currentPlayer = false
                                    }
                                    it.playedByDevice = takenPlayers[it.id]?.device
                                } else {
                                    it.playedBy = ""
                                    it.playedByDevice = ""
                                }
                            }
                            // Start is enabled only when every loaded character is taken: with 4
                            // characters, 3 taken gives false and 4 taken gives true.
                            view.updateStartButton(takenCount == characters.size)
                            view.updateTakenPlayers(characters.sorted(), takenCount)
                        }
                        .onError { }
                        .onCompleted { }))
    }

    fun startGame() {
        if (isViewAttached) {
            view.showLoading(true)
            // The view can detach before the result arrives, so each callback checks
            // isViewAttached before touching it.
            dataManager.startGame(gameManager.nextRound())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber<String>()
                            .onNext { if (isViewAttached) view.showLoading(false) }
                            .onError { if (isViewAttached) view.showLoading(false) })
        }
    }

    fun removePlayer(character: Character) {
        // Removing your own character and removing someone else's get different confirmation
        // dialogs.
        if (character.currentPlayer) {
            view.showRemoveYourPlayerDialog(character)
        } else view.showRemovePlayerDialog(character)
    }

    fun confirmRemovePlayer(character: Character) {
        analyticsManager.sendEvent("Game Waiting", "Remove Player")
        // The character's stored device is sent with its id, so the removal targets whoever holds
        // that character.
        dataManager.removePlayer(character.id, character.playedByDevice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber<String>()
                        .onNext {
                            if (isViewAttached) view.showRemovePlayerSuccessfullDialog()
                        }
                        .onError {
                            if (isViewAttached) view.showRemovePlayerErrorDialog()
                        })
    }

    override fun detachView() {
        // Cancels the load and the live listener before the base class drops the view, so none of
        // their callbacks reach a detached view.
        if (subscription.hasSubscriptions()) subscription.unsubscribe()
        super.detachView()
    }
}
