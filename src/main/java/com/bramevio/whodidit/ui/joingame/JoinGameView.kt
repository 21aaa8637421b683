/*
 * Declares the screen operations a join-game presenter can call on its view: clearing input,
 * checking permissions, toggling loading and button state, showing errors and navigating onward.
 */
package com.bramevio.whodidit.ui.joingame

import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.MvpView

interface JoinGameView : MvpView {
    fun clearFields()
    fun checkPermissions()
    fun navigateToGameOverview(theme: Theme, game: Game)
    fun showGameUnavailableError()
    fun showGameFullError()
    fun showEnabledButton(enabled: Boolean)
    fun navigateToGamePage(character: Character, theme: Theme, game: Game)
    fun showLoading(loading: Boolean)
}
