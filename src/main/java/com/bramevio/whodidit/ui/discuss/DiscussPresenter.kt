/*
 * Decides what the discussion screen shows, and advances the game to the next round. After
 * attachView, setGameInformation and loadCharacterAccusation are called. The accusation is fetched
 * on an IO thread: a blank result gives a generic prompt, while an id triggers a second load of
 * that character so the prompt can name them. All requests share one CompositeSubscription that
 * detachView clears, and results that arrive after detaching are dropped through the
 * isViewAttached checks.
 */
package com.bramevio.whodidit.ui.discuss

import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.GameManager
import com.bramevio.whodidit.data.model.CharacterScript
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.FunctionSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class DiscussPresenter @Inject constructor(val dataManager: DataManager,
                                           val gameManager: GameManager,
                                           val analyticsManager: AnalyticsManager) : BaseMvpPresenter<DiscussView>() {

  /**
   * clear() unsubscribes every in-flight request but leaves the container usable, so later add
   * calls still work after a re-attach.
   */
  private val subscription: CompositeSubscription = CompositeSubscription()

  override fun detachView() {
    super.detachView()
    subscription.clear()
  }

  fun setGameInformation() {
    // Only the host gets the next-round control, so other players have no way to advance the round
    // from this screen.
    if (gameManager.game.isHost) {
      view.showHostLayout()
    }

    analyticsManager.sendScreen("Discuss Accusations")
    view.showHeaderText()
  }

  fun loadCharacterAccusation() {
    // The lookup uses the current player's character. Failures are only logged, which leaves the
    // screen with no prompt.
    val characterId: String = gameManager.character.id
    subscription.add(dataManager.getCharacterAccusation(characterId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(FunctionSubscriber<String>()
            .onNext {
              if (isViewAttached) {
                // A blank accusation means the player has not accused anyone yet
                if (it.isBlank()) {
                  buildChooseAccusationInformation()
                } else {
                  loadCharacterInformation(it)
                }
              }
            }
            .onError {
              Timber.e("Error Loading Accusation " + it.message)
            }))
  }

  private fun loadCharacterInformation(accusedId: String) {
    // Only the first element of the returned list is used. An empty result makes t[0] throw, and
    // RxJava delivers that to onError, where it is logged.
    subscription.add(dataManager.loadCharacters(listOf(accusedId))
        .subscribeOn(Schedulers.io())
        .map { t -> t[0] }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(FunctionSubscriber<Character>()
            .onNext {
              if (isViewAttached) {
                buildChangeAccusationInformation(it)
              }
            }
            .onError {
              Timber.e("Error Loading Accusation " + it.message)
            }))
  }

  private fun buildChooseAccusationInformation() {
    view.showDiscussInformation(CharacterScript(null, false, false,
        "Discuss with the group who you thought was the murderer",
        "Discuss The Murderer"))
  }

  /**
   * This is the same script as the generic prompt, except the body names the accused character.
   */
  private fun buildChangeAccusationInformation(accused: Character) {
    view.showDiscussInformation(CharacterScript(null, false, false,
        "Discuss with the group why you thought ${accused.name} was the murderer",
        "Discuss The Murderer"))
  }

  /**
   * gameManager.nextRound() is evaluated right away, before the request is subscribed. The spinner
   * is turned off on both success and error, and the error itself is not logged.
   */
  fun nextRound() {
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
            }))
  }
}
