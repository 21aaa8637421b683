/*
 * Drives the screen for choosing whom to accuse of the murder. loadCharacters fetches the selected
 * theme's characters on the io scheduler and delivers them on the main thread. It keeps the list,
 * shows it sorted, and only then subscribes to the taken-characters listener, which tags each
 * character with its player on every snapshot. accuseCharacter stores the selection and updates
 * the button, and characterAccused then submits it. Every subscription goes into one
 * CompositeSubscription that detachView clears.
 */
package com.bramevio.whodidit.ui.accuselist

import com.google.firebase.database.DataSnapshot
import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.GameManager
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.TakenPlayer
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import javax.inject.Inject
import rx.lang.kotlin.FunctionSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class AccuseListPresenter @Inject constructor(dataManager: DataManager, gameManager: GameManager, analyticsManager: AnalyticsManager) : BaseMvpPresenter<AccuseListView>() {

    /**
     * The chosen target; null means nothing is selected, and characterAccused then does nothing.
     */
    var character: Character? = null
    val dataManager: DataManager = dataManager
    val gameManager: GameManager = gameManager
    val analyticsManager: AnalyticsManager = analyticsManager
    /**
     * clear() unsubscribes everything it holds but leaves the composite usable, so a reattached
     * view can load again.
     */
    val subscription = CompositeSubscription()
    /**
     * Taken-player snapshots change these same Character objects in place, so the list must be
     * loaded before the listener is attached.
     */
    var characters: List<Character> = emptyList()

    override fun detachView() {
        super.detachView()
        this.subscription.clear()
    }

    fun loadCharacters() {
        analyticsManager.sendScreen("Select Character", "Accuse Murderer")
        // Throws if no theme child is selected; the keys of its characters map are the ids
        // requested.
        subscription.add(dataManager.loadCharacters(gameManager.theme.getSelectedThemeChild()!!.characters.keys.toList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionSubscriber<List<Character>>()
                        .onNext {
                            // Results arriving after detach are dropped, and then the listener is
                            // not attached either.
                            if (isViewAttached) {
                                this@AccuseListPresenter.characters = it
                                view.showCurrentPlayers(it.sorted())
                                attachCharacterListListener()
                            }
                        }
                        .onError { Timber.e("Error Loading Characters ${it.message}") })
        )
    }

    fun attachCharacterListListener() {
        subscription.add(dataManager.takenCharactersListListener
                .subscribe(FunctionSubscriber<DataSnapshot>()
                        .onNext {
                            // Rebuilt from scratch on each snapshot, keyed by child key, so a
                            // player removed from the database no longer matches any character.
                            val takenPlayers = HashMap<String, TakenPlayer>()
                            for (child in it.children){
                                val takenPlayer = child.getValue(TakenPlayer::class.java)
                                takenPlayer.id = child.key
                                takenPlayers[child.key] = takenPlayer

                            }
                            Timber.d("Taken Player Size is ${takenPlayers.size}")
                            Timber.d("Taken Player Character Size is ${characters.size}")
                            // Mark each character with the player (or this device) that has taken it
                            for(character in characters){
                                if(takenPlayers.containsKey(character.id)){
                                    Timber.d("Taken Player Does COntain Key")
                                    // The taken entry's device must be non-null or this throws;
                                    // e.g. if it matches this device, that character shows "You"
                                    // and is marked current.
                                    if(dataManager.checkIfDeviceIdsMatch(takenPlayers[character.id]?.device!!)){
                                        character.setPlayedBy("You")
                                        character.setCurrentPlayer(true)
                                    } else {
                                        character.setPlayedBy(takenPlayers[character.id]?.name)
                                        character.setCurrentPlayer(false)
                                    }
                                    character.setPlayedByDevice(takenPlayers[character.id]?.device)
                                } else {
                                    Timber.d("Taken Player Does Not COntain Key")
                                    // An untaken character gets empty player name and device.
                                    character.setPlayedBy("")
                                    character.setPlayedByDevice("")
                                }
                            }
                            Timber.d("Taken Player Update Current Players")
                            // sorted() passes a new list; the order comes from Character's own
                            // comparison.
                            view.updateCurrentPlayers(characters.sorted())

                        }
                        .onCompleted {  }
                        .onError { Timber.e("Error Loading Taken Players ${it.message}") })
        )
    }

    fun characterAccused() {
        // The accusation pairs the selected character's id with the player's own character id from
        // gameManager.
        if(character != null){
            subscription.add(
                    dataManager.accuseCharacter(character!!.id, gameManager.character.id)
                    .subscribe(FunctionSubscriber<String>()
                            .onNext{
                                // Navigation happens only when the accusation call emits; errors
                                // are only logged.
                                view.navigateAccuseMurdererPage()
                            }
                            .onError { Timber.e("Error Accusing Character ${it.message}") })
            )
        }

    }

    fun accuseCharacter(character: Character?) {
        // A null pick clears the selection, disables the button and restores its default label.
        if (character == null) {
            this.character = null
            view.updateAccuseButton(false, "Accuse Murderer")
        } else {
            this.character = character
            view.updateAccuseButton(true, "Accuse ${character.name}")
        }
    }

}
