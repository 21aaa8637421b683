/*
 * Runs the screen that creates or edits a game. It keeps the game being edited and two mode flags,
 * turns form input into view updates, and on save either reserves a new numeric token and creates
 * the game or updates the existing one through DataManager. setGame must run before saveGame and
 * backPressed, because the fields it sets decide what they do. Every data call runs on the IO
 * scheduler, reports back on the main thread and is held in one CompositeSubscription that
 * detachView clears. Theme choices and in-game updates travel between screens as sticky EventBus
 * events.
 */
package com.bramevio.whodidit.ui.creategame

import com.google.firebase.database.DataSnapshot
import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.GameUpdatedEvent
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.extenstions.formatDateWithYear
import com.bramevio.whodidit.extenstions.formatTime
import com.bramevio.whodidit.extenstions.formatToTimestamp
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import java.util.Date
import java.util.Random
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.FunctionSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class CreateGamePresenter @Inject constructor(
        val dataManager: DataManager,
        val analyticsManager: AnalyticsManager) :
        BaseMvpPresenter<CreateGameView>() {

    /**
     * The game being edited. Only setGame assigns it, and only when it is given a non-null game;
     * backPressed reads it to detect changes.
     */
    var game: Game? = null
    /**
     * True once setGame has received a game, which makes saveGame update the game instead of
     * creating a new one.
     */
    var isEditing = false
    /**
     * Only ever set to true, by setGame when it gets a game and inGame is true. It makes a
     * successful update post GameUpdatedEvent and go back instead of opening the created page.
     */
    var isInGame = false
    var subscription = CompositeSubscription()

    override fun attachView(view: CreateGameView) {
        super.attachView(view)

        analyticsManager.sendScreen("Create Game")
    }

    override fun detachView() {
        super.detachView()
        // clear() unsubscribes every pending request but, unlike unsubscribe(), leaves the
        // composite usable, so requests made after a later attachView still run.
        subscription.clear()
    }

    fun checkForThemeEvent() {
        // A sticky event stays stored until it is removed. Removing the Theme after binding it
        // applies the choice once, so coming back to this screen does not bind it again.
        if (EventBus.getDefault().getStickyEvent(Theme::class.java) != null) {
            view.bindTheme(EventBus.getDefault().getStickyEvent(Theme::class.java))
            EventBus.getDefault().removeStickyEvent(Theme::class.java)
        }
    }

    fun setGame(game: Game?, theme: Theme, inGame: Boolean) {
        if (game != null) {
            this.game = game
            view.bindGame(game, theme)
            isEditing = true
            // The inGame argument only matters when a game is given; with a null game it is
            // ignored.
            if (inGame) {
                isInGame = inGame
                view.showInGameLayout()
            }
        } else {
            isEditing = false
        }
        // Runs in both branches, so the button shows whether an existing game is loaded.
        view.updateGameButton(isEditing)
    }

    fun loadThemesPage(currentTheme: String) {
        // A blank or empty current theme counts as a first pick: "" or "  " sends Select Theme,
        // and any other text sends Change Theme.
        if (currentTheme.isNullOrBlank()) {
            analyticsManager.sendEvent("Create Game", "Select Theme")
        } else { analyticsManager.sendEvent("Create Game", "Change Theme") }

        view.navigateToThemesPage()
    }

    fun openDatePicker() {
        view.showDatePicker()
    }

    fun openTimePicker() {
        view.showTimePicker()
    }

    fun areFieldsValid(vararg fields: String) {
        // Valid only when no field is empty, and whitespace counts as content. For example,
        // ("Party", " ") enables the button, ("Party", "") disables it, and calling with no
        // arguments enables it.
        var valid = true
        fields.forEach {
            if (it.isEmpty()) {
                valid = false
            }
        }
        view.showEnabledButton(valid)
    }

    fun formatGameDate(date: Date) {
        view.showFormattedGameDate(date.formatDateWithYear())
    }

    fun formatGameTime(date: Date) {
        view.showFormattedGameTime(date.formatTime())
    }

    fun checkIfPermissionGranted() {
        view.checkPermissions()
    }


    fun backPressed(theme: Theme, gameName: String, gameLocation: String, gameDate: String, gameTime: String) {
        view.hideKeyboard()

        // A local copy lets the null check smart-cast the mutable property.
        val game = this.game
        // With no game loaded, this method only hides the keyboard.
        if (game != null) {
            if (game.name == gameName &&
                    game.location == gameLocation &&
                    Date().formatToTimestamp("$gameDate $gameTime") == game.time) {
                view.navigateBack()
                Timber.d("Game is the same")
            } else {
                // If any of the three values differ, the popup opens with the current form values.
                view.showGameChangedPopup(theme, gameName, gameLocation, gameDate, gameTime)
                Timber.d("Game is Different")
            }
        }
    }

    fun exitWithoutSaving() {
        view.navigateBack()
    }

    fun saveGame(theme: Theme, gameName: String, gameLocation: String, gameDate: String, gameTime: String) {

        // In edit mode with no game set, nothing is saved.
        if (isEditing) {
            if (game != null) {
                updateGame(theme, gameName, gameLocation, gameDate, gameTime)
            }
        } else {
            createGameToken(theme, gameName, gameLocation, gameDate, gameTime)
        }
    }

    private fun createGameToken(theme: Theme, gameName: String, gameLocation: String, gameDate: String, gameTime: String) {
        // random five-digit token; retried if it is already taken
        val token = Random().nextInt(89998) + 10001
        view.showLoading(true)
        // hasChild checks the new token against the keys of the returned snapshot. The request
        // runs on the IO scheduler and the result arrives on the main thread, where the view may
        // be touched.
        subscription.add(dataManager.checkIfGameTokenExists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionSubscriber<DataSnapshot>()
                        .onNext {
                            if (it.hasChild(token.toString())) {
                                // On a collision, a new random token and a new request are tried,
                                // and this repeats until a free token is found. The loading
                                // indicator stays on the whole time.
                                createGameToken(theme, gameName, gameLocation, gameDate, gameTime)
                            } else {
                                createGame(token.toString(), theme, gameName, gameLocation, gameDate, gameTime)
                            }
                        }
                        .onError {
                            if (this.isViewAttached) {
                                view.showLoading(false)
                            }
                        }))
    }

    private fun createGame(token: String, theme: Theme, gameName: String, gameLocation: String, gameDate: String, gameTime: String) {
        view.hideKeyboard()
        // themeChildren must not be empty, or iterator().next() throws. The first entry in the
        // map's iteration order becomes the selected child, and its key is sent with the game.
        theme.setSelectedThemeChild(theme.themeChildren.get(theme.themeChildren.entries.iterator().next().key))
        subscription.add(dataManager.createGame(token, theme.id, theme.themeChildren.entries.iterator().next().key, gameName, gameLocation, Date().formatToTimestamp("$gameDate $gameTime"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionSubscriber<Game>()
                        .onNext {
                            // Callbacks touch the view only while it is attached.
                            if (this.isViewAttached) {
                                view.showLoading(false)
                                view.navigateToGameCreatedPage(it, theme)
                            }
                        }
                        .onError {
                            if (this.isViewAttached) {
                                view.showLoading(false)
                            }
                        }))

    }

    private fun updateGame(theme: Theme, gameName: String, gameLocation: String, gameDate: String, gameTime: String) {
        view.hideKeyboard()
        theme.setSelectedThemeChild(theme.themeChildren.get(theme.themeChildren.entries.iterator().next().key))
        // Same theme-child selection as createGame, but no token is passed, so DataManager decides
        // which game is updated.
        subscription.add(dataManager.updateGame(theme.id, theme.themeChildren.entries.iterator().next().key, gameName, gameLocation, Date().formatToTimestamp("$gameDate $gameTime"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionSubscriber<Game>()
                        .onNext {
                            if (this.isViewAttached) {
                                // An in-game edit posts the updated game as a sticky event before
                                // going back. The screen returned to can then read it from
                                // EventBus even if it subscribes after the post.
                                if (isInGame) {
                                    EventBus.getDefault().postSticky(GameUpdatedEvent(it, theme))
                                    view.navigateBack()
                                } else {
                                    view.navigateToGameCreatedPage(it, theme)
                                }
                            }

                        }
                        .onError {
                            if (this.isViewAttached) {
                                view.showLoading(false)
                            }
                        }))

    }

    fun cancelGame() {
        // On success it goes to the welcome screen if the view is attached. An error is only
        // logged, so the user stays on this screen.
        subscription.add(dataManager.deleteGame()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionSubscriber<String>()
                        .onNext {
                            if (this.isViewAttached) {
                                view.navigateToWelcome()
                            }
                        }
                        .onError {
                            Timber.d("Error Deleting Game " + it.message)
                        }))
    }
}
