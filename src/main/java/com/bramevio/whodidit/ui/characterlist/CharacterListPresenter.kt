/*
 * Loads one gender's characters for a theme and keeps them marked with who is playing each,
 * driving a CharacterListView. loadCharacters fetches and stores the sorted list in characters.
 * attachCharacterListListener then changes those same stored objects on every taken-players
 * snapshot and pushes them back to the view. Both streams share one CompositeSubscription, which
 * detachView clears.
 */
package com.bramevio.whodidit.ui.characterlist

import com.google.firebase.database.DataSnapshot
import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.TakenPlayer
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import javax.inject.Inject
import rx.lang.kotlin.FunctionSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class CharacterListPresenter @Inject constructor(val dataManager: DataManager,
                                                 val analyticsManager: AnalyticsManager)
    : BaseMvpPresenter<CharacterListView>() {

    /**
     * The listener marks only what is in this list, so a snapshot that arrives before
     * loadCharacters finishes updates nothing.
     */
    var characters: List<Character> = emptyList()
    var subscription: CompositeSubscription = CompositeSubscription()

    override fun detachView() {
        super.detachView()
        // clear unsubscribes the streams but leaves the composite open, so the presenter can add
        // new subscriptions after it is attached again.
        subscription.clear()
    }

    fun loadCharacters(fromChoosing: Boolean, gender: String, theme: Theme) {
        if (fromChoosing) {
            analyticsManager.sendScreen(gender, "Characters")
        } else {
            analyticsManager.sendScreen(gender, "In-Game Characters")
        }
        view.showLoading(true)
        // The keys of the selected theme child's characters map are the ids to load.
        // flatMapIterable splits the list so each Character is filtered on its own. toSortedList
        // then collects the survivors into one list in Character's natural order.
        subscription.add(dataManager.loadCharacters(theme.getSelectedThemeChild().characters.keys.toList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapIterable { it }
                .filter { it.gender == gender }
                .toSortedList()
                .subscribe(FunctionSubscriber<List<Character>>()
                        .onNext {
                            // A successful load leaves the loading indicator on; only the listener
                            // or an error turns it off.
                            if (isViewAttached) {
                                characters = it
                                view.showCharacters(it)
                            }
                        }
                        .onError { if (isViewAttached) view.showLoading(false) }))
    }

    fun attachCharacterListListener() {
        subscription.add(dataManager.takenCharactersListListener
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(FunctionSubscriber<DataSnapshot>()
                        .onNext { snapshotList ->
                            val takenPlayers = HashMap<String, TakenPlayer>()
                            // Each child is keyed by a character id, and that key also becomes the
                            // player's id; a child with no value makes the !! throw.
                            for (snapshot in snapshotList.children) {
                                val player = snapshot.getValue(TakenPlayer::class.java)!!
                                player.id = snapshot.key
                                takenPlayers[snapshot.key] = player
                            }
                            // Mark each character as taken by this device, by another player, or free
                            for (character in characters) {
                                if (takenPlayers.containsKey(character.id)) {
                                    // Matching device ids mean this device took the character, so
                                    // it shows as "You" and as the current player.
                                    if (dataManager.checkIfDeviceIdsMatch(takenPlayers[character.id]?.device!!)) {
                                        character.playedBy = "You"
                                        character.setCurrentPlayer(true)
                                    } else {
                                        character.playedBy = takenPlayers[character.id]?.name
                                        character.setCurrentPlayer(false)
                                    }
                                    character.playedByDevice = takenPlayers[character.id]?.device
                                } else {
                                    // Resetting to empty strings makes a character that was
                                    // released show as free again.
                                    character.playedBy = ""
                                    character.playedByDevice = ""
                                    character.setCurrentPlayer(false)
                                }
                            }
                            // Every snapshot re-sends the whole list, not just the characters that
                            // changed.
                            if (isViewAttached) {
                                view.updateCharacters(characters)
                                view.showLoading(false)
                            }
                        }
                        .onCompleted { }
                        .onError { Timber.e(it.message) }))
    }

    fun openCharacterDetailPage(fromChoosing: Boolean, character: Character, theme: Theme, game: Game) {
        view.navigateToCharacterDetailPage(fromChoosing, character, theme, game)
    }
}
