/*
 * Loads and drives one round of the game for RoundView. The data moves in a fixed chain: first the
 * character's script for the current round, then the round's start and finish text, then a
 * snapshot of the revealed clues, and only then do both results reach the view together. Every
 * load runs on a background thread, delivers on the main thread and is added to one
 * CompositeSubscription, which detachView clears. Clue reveals and round changes are written
 * through DataManager, and failures are only logged or end the loading state.
 */
package com.bramevio.whodidit.ui.round

import com.google.firebase.database.DataSnapshot
import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.GameManager
import com.bramevio.whodidit.data.model.CharacterScript
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.ClueRevealedEvent
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.RoundInformation
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.FunctionSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class RoundPresenter @Inject constructor(val dataManager: DataManager, val gameManager: GameManager, val analyticsManager: AnalyticsManager) : BaseMvpPresenter<RoundView>() {

    val subscription = CompositeSubscription()

    /**
     * clear() unsubscribes every pending load, but unlike unsubscribe() it leaves the composite
     * usable if a view is attached again.
     */
    override fun detachView() {
        super.detachView()
        subscription.clear()
    }

    fun setGameInformation() {
        if (gameManager.game.isHost) {
            view.showHostLayout()
        }
        getRoundInformation()
    }

    fun getRoundInformation() {
        // Once the round is reveal_murderer, nothing is loaded or sent to the view, not even the
        // button text.
        if (gameManager.game.round == "reveal_murderer") {
            return
        }

        // The label looks one round ahead: if the next key is reveal_murderer the host sees
        // "Reveal Murderer", otherwise "Next Round".
        view.setNextRoundButtonText(if (gameManager.getNextRoundKey() == "reveal_murderer") "Reveal Murderer" else "Next Round")

        val title = gameManager.getRoundBannerTitle().title
        analyticsManager.sendScreen(title, "Rounds")

        val round = gameManager.game.round
        val game = gameManager.game
        val character = gameManager.character
        loadCharacterScriptInformation(round, game, character)
    }

    fun clueRevealed(clueId: String) {
        subscription.add(dataManager.revealClue(clueId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionSubscriber<Boolean>()
                .onNext {
                    // postSticky makes EventBus keep the event, so the clue listing opened on the
                    // next line can still receive it after it registers.
                    EventBus.getDefault().postSticky(ClueRevealedEvent(clueId))
                    view.navigateToClueListing()
                }
                .onError { Timber.e(it.toString()) }
            ))
    }

    fun loadClueListingPage() {
        view.navigateToClueListing()
    }

    private fun loadCharacterScriptInformation(roundId: String, game: Game, character: Character) {
        subscription.add(dataManager.getCharacterScript(roundId, character.id, game.themeParent, game.themeChild)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionSubscriber<List<CharacterScript>>()
                .onNext {
                    loadRoundInformation(it, roundId, game, character.id)
                }
                .onError { Timber.e(it.toString()) }
            ))
    }

    private fun loadRoundInformation(characterScript: List<CharacterScript>, roundId: String, game: Game, characterId: String) {
        subscription.add(dataManager.getRoundInformation(roundId, characterId, game.themeParent, game.themeChild)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionSubscriber<RoundInformation>()
                .onNext {
                    // Stops the chain if the view was detached while the round text was loading.
                    if (isViewAttached) {
                        loadClueInformation(it, characterScript)
                    }
                }
                .onError { Timber.e(it.toString()) }
            ))
    }

    private fun loadClueInformation(roundInformation: RoundInformation, characterScript: List<CharacterScript>) {
        subscription.add(dataManager.getRevealedClues()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionSubscriber<DataSnapshot>()
                .onNext {
                    // A script with a non-blank clue is marked revealed when the snapshot has a
                    // child keyed by that clue, so clue "c3" with a snapshot child "c3" gives
                    // true. Scripts without a clue are left as they are.
                    characterScript.forEach { script ->
                        val clue = script.clue
                        if (!clue.isNullOrBlank()) {
                            script.setClueRevealed(it.hasChild(script.clue))
                            gameManager.updateIgnoreClue(clue)
                        }
                    }
                    view.showCharacterScript(characterScript)
                    view.showStartAndEndText(roundInformation)
                }
                .onError { Timber.e(it.toString()) })
        )
    }

    fun nextRound() {
        // The loading state ends on both success and failure, and the emitted String is not used.
        view.showLoading(true)
        subscription.add(dataManager.changeRound(gameManager.nextRound())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionSubscriber<String>()
                .onNext {
                    if (isViewAttached) {
                        view.showLoading(false)
                    }
                }
                .onError {
                    if (isViewAttached) {
                        view.showLoading(false)
                    }
                }
            ))
    }
}
