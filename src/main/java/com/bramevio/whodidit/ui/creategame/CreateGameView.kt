/*
 * Contract that CreateGamePresenter drives. Through it the presenter binds a game or theme, opens
 * pickers and pages, shows the formatted date and time, toggles the save button and loading state,
 * and navigates. Calls from data requests arrive on the main thread.
 */
package com.bramevio.whodidit.ui.creategame

import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.MvpView

interface CreateGameView : MvpView {
    fun bindGame(game: Game, theme: Theme)
    fun bindTheme(theme: Theme)
    fun navigateToThemesPage()
    fun showDatePicker()
    fun showTimePicker()
    fun checkPermissions()
    fun showFormattedGameDate(date: String)
    fun showFormattedGameTime(time: String)
    fun showEnabledButton(enabled: Boolean)
    fun hideKeyboard()
    fun showLoading(show: Boolean)
    fun navigateBack()
    fun navigateToWelcome()
    /**
     * isEditing is true when an existing game was loaded by setGame.
     */
    fun updateGameButton(isEditing: Boolean)
    fun navigateToGameCreatedPage(game: Game, theme: Theme)
    fun showInGameLayout()
    fun showGameChangedPopup(theme: Theme, gameName: String, gameLocation: String, gameDate: String, gameTime: String)
}
