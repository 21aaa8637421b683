/*
 * Presenter for the join screen: it enables the join button once every code field is filled, and
 * it turns a join request into navigation. joinGame joins with the concatenated token and rejects
 * games whose round is finished. Next, loadTheme loads the game's theme and checks whether the
 * game is full, and then loadCharacterInformation loads the character. Every result is handled on
 * the main thread. Each outcome that ends the flow touches the view only while the view is
 * attached.
 */
package com.bramevio.whodidit.ui.joingame

import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class JoinGamePresenter @Inject constructor(val dataManager: DataManager, val analyticsManager: AnalyticsManager) : BaseMvpPresenter<JoinGameView>() {

    init {
        analyticsManager.sendScreen("Join Game")
    }

    /**
     * Calling this with no fields at all counts as valid, because the flag starts as true.
     */
    fun areFieldsValid(vararg fields: String) {
        var valid = true
        for (field in fields) {
            if (field.isEmpty()) {
                valid = false
            }
        }
        view.showEnabledButton(valid)
    }

    fun checkIfPermissionGranted() {
        view.checkPermissions()
    }

    fun joinGame(vararg fields: String) {
        view.showLoading(true)

        var token: String = ""
        for (field in fields) {
            token += field
        }

        dataManager.joinGame(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // A game whose round equals finished is reported as unavailable; any other round goes
            // on to loading its theme.
            if (it.round != "finished") {
                loadTheme(it)
            } else {
                if (isViewAttached) {
                    view.showGameUnavailableError()
                    view.showLoading(false)
                }
            }
        }, {
            // A failed join only clears the loading state; no dialog is shown.
            Timber.e("Error joining game ${it.message}")
            if (isViewAttached) {
                view.showLoading(false)
            }
        })

    }

    private fun loadTheme(game: Game) {
        val parentName = game.themeParent
        val childName = game.themeChild
        dataManager.loadTheme(parentName, childName).observeOn(AndroidSchedulers.mainThread()).subscribe({ theme ->
            if (game.devices != null) {
                // the first character of totalCharacters holds the number of players
                val totalCharacters = theme.totalCharacters.substring(0, 1).toInt()
                val totalDevices = game.devices!!.size

                // Only the first character of totalCharacters is read. With a different number of
                // devices, the join goes ahead. With equal counts, such as 4 characters and 4
                // devices, only a device whose id is already a key may continue; any other device
                // gets the full error.
                if (totalCharacters != totalDevices) {
                    loadCharacterInformation(theme, game)
                } else {
                    val found = game.devices!!.containsKey(dataManager.deviceId)
                    if (found) {
                        loadCharacterInformation(theme, game)
                    } else {
                        if (isViewAttached) {
                            view.showGameFullError()
                            view.showLoading(false)
                        }
                    }
                }
            } else {
                // A null devices map skips the full check completely.
                loadCharacterInformation(theme, game)
            }

        }, {
            if (isViewAttached) {
                view.showLoading(false)
            }
        })
    }

    /**
     * Loads the character by game token. On success it opens the game page; on any error it falls
     * back to the game overview with this theme and game.
     */
    private fun loadCharacterInformation(theme: Theme, game: Game) {
        dataManager.loadCharacter(game.token).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (isViewAttached) {
                view.navigateToGamePage(it, theme, game)
            }
        }, {
            if (isViewAttached) {
                view.navigateToGameOverview(theme, game)
            }
        })
    }

    fun clear() {
        // Logs the clear action before asking the view to empty its fields.
        analyticsManager.sendEvent("Join Game", "Clear Code")
        view.clearFields()
    }
}
