/*
 * Loads the current round's introduction from DataManager for the game's round and theme. The work
 * runs on the io scheduler and is observed on the main thread. The result is turned into a list of
 * Description entries for the view, and its audio URL is handed on for playback. Every Rx
 * subscription goes into one CompositeSubscription, which is cleared in detachView. Game state is
 * read from gameManager.game each time it is needed.
 */
package com.bramevio.whodidit.ui.introduction

import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.GameManager
import com.bramevio.whodidit.data.model.Description
import com.bramevio.whodidit.data.model.Introduction
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.FunctionSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class IntroductionPresenter @Inject constructor(val dataManager: DataManager,
                                                val gameManager: GameManager,
                                                val analyticsManager: AnalyticsManager) : BaseMvpPresenter<IntroductionView>() {

    val subscription = CompositeSubscription()

    override fun detachView() {
        super.detachView()
        // clear unsubscribes the pending work but leaves the composite usable, so a later attach
        // can add new subscriptions.
        subscription.clear()
    }

    /**
     * true means audio is playing, so this stops it; false starts it. The analytics label depends
     * on whether the round is reveal_murderer.
     */
    fun toggleAudio(isPlaying: Boolean) {
        when (isPlaying) {
            false -> {
                if (gameManager.game.round.equals("reveal_murderer")) {
                    analyticsManager.sendEvent("Reveal Murderer Audio", "Start")
                } else {
                    analyticsManager.sendEvent("Introduction Audio", "Start")
                }
                view.playAudio()
            }
            true -> {
                if (gameManager.game.round.equals("reveal_murderer")) {
                    analyticsManager.sendEvent("Reveal Murderer Audio", "Stop")
                } else {
                    analyticsManager.sendEvent("Introduction Audio", "Stop")
                }
                view.stopAudio()
            }
        }
    }

    /**
     * Non-hosts get no host panel, and audioEnabled stays false, so their taps never toggle audio.
     */
    fun setLayout() {
        when (gameManager.game.isHost) {
            true -> {
                view.showHostLayout()
                view.showAudioIcon(true)
            }
            false -> {
                view.showAudioIcon(false)
            }
        }
    }

    fun loadIntroductionInformation() {
        subscription.add(dataManager.getIntroductionInformation(
                gameManager.game.round,
                gameManager.game.themeParent,
                gameManager.game.themeChild)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionSubscriber<Introduction>()
                        .onNext { next ->
                            Timber.d("Introduction Information On next ")

                            if (gameManager.game.round.equals("reveal_murderer")) {
                                analyticsManager.sendScreen("Reveal Murderer", "Rounds")
                                // A reveal round without textDescriptions falls back to the single
                                // title-and-text entry used for introductions.
                                if (next.textDescriptions != null) {
                                    formatRevealMurdererContent(next)
                                } else {
                                    formatIntroductionContent(next)
                                }
                            } else {
                                analyticsManager.sendScreen("Introduction", "Rounds")
                                formatIntroductionContent(next)
                            }

                            // The media player is set up only while a view is attached.
                            if (isViewAttached) {
                                view.setUpMediaPlayer(next.audio)
                            }
                        }
                        .onError { error -> Timber.e(error.toString()) })
        )
    }

    private fun formatIntroductionContent(content: Introduction) {
        // Wraps the title and text into a one-entry list.
        val descriptions = arrayListOf(Description(false, content.title, content.text))
        view.showIntroductionContent(descriptions)
    }

    private fun formatRevealMurdererContent(content: Introduction) {
        // Inserts a title entry at index 0 of the model's own list, so three descriptions become
        // four with the title first.
        content.textDescriptions.add(0, Description(false, content.title))
        view.showRevealMurdererContent(content.textDescriptions)
    }

    /**
     * gameManager.nextRound() supplies the round passed to changeRound. The emitted string is
     * ignored, and errors are only logged.
     */
    fun nextRound() {
        subscription.add(
                dataManager.changeRound(gameManager.nextRound())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FunctionSubscriber<String>()
                                .onNext { }
                                .onError { error -> Timber.e(error.toString()) })
        )
    }
}
