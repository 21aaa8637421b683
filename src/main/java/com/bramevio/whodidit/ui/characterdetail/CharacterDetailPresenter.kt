/*
 * Presenter for the character detail screen: it watches whether one character is taken and stores
 * the current holder on that Character object. It then tells the view to show either the taken or
 * the available layout. Selecting a character first checks the nickname, then reads the set of
 * taken characters, and writes the selection only if this character's id is absent. The write is
 * followed by navigation to the waiting screen. Every Rx subscription goes into one shared
 * CompositeSubscription that detachView clears, and each callback checks isViewAttached before
 * touching the view.
 */
package com.bramevio.whodidit.ui.characterdetail

import com.google.firebase.database.DataSnapshot
import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.TakenPlayer
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.FunctionSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class CharacterDetailPresenter @Inject constructor(val dataManager: DataManager,
                                                   val analyticsManager: AnalyticsManager) : BaseMvpPresenter<CharacterDetailView>() {

    /**
     * Collects every subscription opened here so that detachView can cancel them all in one call;
     * clear, unlike unsubscribe, leaves it usable if the presenter is attached again.
     */
    val subscription = CompositeSubscription()

    override fun detachView() {
        super.detachView()
        subscription.clear()
    }

    /**
     * No schedulers are set here, so onNext runs on whatever thread the listener emits on; the
     * passed Character is mutated in place on every emission, and fromJoining is only forwarded to
     * the view.
     */
    fun attachCharacterListener(fromJoining: Boolean, character: Character) {
        subscription.add(dataManager.getTakenCharacterListener(character.id)
                .subscribe(FunctionSubscriber<DataSnapshot>()
                        .onNext {
                            // A stored player under this character's id means the character is taken
                            val takenPlayer = it.getValue(TakenPlayer::class.java)
                            // The key check ties the snapshot to this character; a missing or null
                            // value falls to the else branch, which resets both played-by fields
                            // to empty strings.
                            if (takenPlayer != null && it.key == character.id) {
                                character.setPlayedBy(takenPlayer.name)
                                character.setPlayedByDevice(takenPlayer.device)
                                if (isViewAttached) {
                                    // The last argument becomes isPlayer: true when the stored
                                    // device id matches this device according to DataManager.
                                    view.showCharacterTakenLayout(fromJoining, character, dataManager.checkIfDeviceIdsMatch(character.playedByDevice))
                                }
                            } else {
                                character.setPlayedBy("")
                                character.setPlayedByDevice("")
                                if (isViewAttached) {
                                    view.showCharacterAvailableLayout(fromJoining, character)
                                }
                            }
                        }
                        .onError {}
                        .onCompleted {}
                ))
    }

    fun bindCharacterLayout(character: Character) {
        // Only a non-null device id that matches this device gets the own-character layout; any
        // other case sends the character's name as the screen name and binds the general layout.
        if (character.playedByDevice != null && dataManager.checkIfDeviceIdsMatch(character.playedByDevice)) {
            view.bindYourCharacterLayout()
            analyticsManager.sendScreen("Your Character")
        } else {
            analyticsManager.sendScreen(character.name, "Character")
            view.bindCharacterLayout()
        }
    }

    fun openNicknamePopup() {
        analyticsManager.sendScreen("Nickname Popup")
        view.showNicknamePopup(dataManager.noteNickname)
    }

    fun checkIfPermissionGranted()  {
        view.checkPermissions()
    }

    /**
     * A blank nickname, whether empty or whitespace only, shows an error without any data call;
     * otherwise the taken check runs on the io scheduler and its result is delivered on the main
     * thread.
     */
    fun selectCharacter(nickname: String, character: Character, theme: Theme, game: Game) {
        if (nickname.isNotBlank()) {
            subscription.add(dataManager.checkIfCharacterIsTaken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FunctionSubscriber<DataSnapshot>()
                            .onNext {
                                // Only take the character if nobody has claimed it yet
                                if (!it.hasChild(character.id)) {
                                    // hasChild is false only when no entry keyed by this character
                                    // id exists in the snapshot.
                                    takeCharacter(nickname, character, theme, game)
                                } else {
                                    if (isViewAttached) {
                                        view.showCharacterTakenError()
                                    }
                                }
                            }
                            .onError {}
                    ))
        }
        else {
            view.showNicknameError()
        }
    }

    /**
     * The String emitted by selectCharacter is ignored; each emission just navigates, if a view is
     * still attached.
     */
    private fun takeCharacter(nickname: String, character: Character, theme: Theme, game: Game) {
        subscription.add(dataManager.selectCharacter(character.id, nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionSubscriber<String>()
                        .onNext {
                            if (isViewAttached) {
                                view.navigateToGameWaiting(character, theme, game)
                            }
                        }
                        .onError {}
                ))
    }
}
