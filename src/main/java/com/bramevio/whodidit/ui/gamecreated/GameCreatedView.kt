/*
 * Callbacks that GameCreatedPresenter uses to fill the created-game screen, hide its editing
 * option and leave it.
 */
package com.bramevio.whodidit.ui.gamecreated

import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.MvpView

interface GameCreatedView : MvpView {
    fun bindContent(game: Game, theme: Theme)
    fun hideEditOptions()
    fun navigateToCharacterListingPage(game: Game, theme: Theme)
    fun navigateToEditGameDetailsPage(game: Game, theme: Theme)
}
