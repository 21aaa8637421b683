/*
 * Navigation callbacks through which CreatedPresenter asks its activity to put one screen into the
 * game container.
 */
package com.bramevio.whodidit.ui.gamecreated

import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.MvpView

interface CreatedView : MvpView {
    fun navigateToCharacterTab(game: Game, theme: Theme)
    fun navigateToGameCreated(game: Game, theme: Theme)
    fun navigateToGameOverview(game: Game, theme: Theme)
}
