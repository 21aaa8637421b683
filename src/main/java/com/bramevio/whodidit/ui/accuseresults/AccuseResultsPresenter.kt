package com.bramevio.whodidit.ui.accuseresults

import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.GameManager
import com.bramevio.whodidit.data.model.AccuseResult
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

class AccuseResultsPresenter @Inject constructor(val dataManager: DataManager, val gameManager: GameManager,
                                                 val analyticsManager: AnalyticsManager) : BaseMvpPresenter<AccuseResultsView>() {

  val subscription = CompositeSubscription()

  override fun detachView() {
    super.detachView()
    // clear() unsubscribes pending loads but leaves the composite usable for later add() calls.
    subscription.clear()
  }

  /**
   * Set the screen for this step in the game and if host display host controls
   */
  fun setGameInformation() {
    analyticsManager.sendScreen("Reveal Accusations")
    // Only the hosting device gets the controls to advance the round.
    if (gameManager.game.isHost) {
      view.showHostLayout()
    }
  }

  /**
   * Load all the characters to display their accusation counts
   */
  fun loadCharacters() {
    subscription.add(dataManager.loadCharacters(gameManager.theme.selectedThemeChild.characters.keys.toList())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(FunctionSubscriber<List<Character>>()
            .onNext {
              // The view may have been detached while characters were loading.
              if (isViewAttached) {
                loadAccusations(it)
              }
            }
            .onError {
              Timber.d("Error Loading Characters ${it.message}")
            }))
  }

  /**
   * Loop through each character and then loop through the taken players to get an accusation count
   */
  private fun loadAccusations(characters: List<Character>) {
    subscription.add(dataManager.getTakenPlayers().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(FunctionSubscriber<List<TakenPlayer>>()
            .onNext { takenPlayers ->
              val accusedResults = ArrayList<AccuseResult>()   // List to persist vote values
              // This map is keyed by taken-player id and looked up by character id. If two players
              // share an id, the last one wins.
              val takenPlayersById = takenPlayers.associateBy({ it.id }, { it })  // Map of character IDs to taken players

              // Loop through each character to get who is playing them, set it if its the user
              characters.forEachIndexed { _, character ->
                if (takenPlayersById.containsKey(character.id)) {
                  if (dataManager.checkIfDeviceIdsMatch(takenPlayersById[character.id]?.device!!)) {
                    // currentPlayer makes the adapter use the "are playing" wording for this
                    // device's own character.
                    character.playedBy = "You"
                    character.currentPlayer = true
                    Timber.d("User played By you")
                  } else {
                    character.playedBy = takenPlayersById[character.id]?.name
                    character.currentPlayer = false
                    Timber.d("User played By Someone Else")
                  }
                  character.playedByDevice = takenPlayersById[character.id]?.device
                } else {
                  // Untaken characters get "" so the adapter hides their player line.
                  character.playedBy = ""
                  character.playedByDevice = ""
                }
                accusedResults.add(AccuseResult(character))
              }

              // Loop through each who has accused a suspect and add to each character's totals
              accusedResults.forEachIndexed { _, accuseResult ->  // Loop through each character
                for (takenPlayer in takenPlayers) {   // Loop through and anyone who selected a character to accuse
                  // Each non-blank accusation adds one vote to the character with the matching id.
                  // Players A, A, B give A 2, B 1 and everyone else 0. Accusations naming no
                  // loaded character are not counted.
                  if (!takenPlayer.accusation.isNullOrBlank()) {
                    if (accuseResult.character.id == takenPlayer.accusation) {
                      accuseResult.votes++
                    }
                  }
                }
              }

              // Sort and reverse the list
              accusedResults.sort()
              // Reversing AccuseResult's natural ordering puts the highest-ranked result first.
              accusedResults.reverse()

              // The view may have gone while taken players were loading.
              if (isViewAttached) {
                view.showResults(accusedResults)
              }
            }
            .onError {
              Timber.e("Error Loading Accusations ${it.message}")
            }))
  }

  /**
   * Advance the game to the next round
   */
  fun loadNextRound() {
    // The result is dropped and an error only logged, so this screen does not react either way.
    subscription.add(dataManager.changeRound(gameManager.nextRound())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(FunctionSubscriber<String>()
            .onNext { }
            .onError { Timber.e("Error Changing Round ${it.message}") }))
  }

}
