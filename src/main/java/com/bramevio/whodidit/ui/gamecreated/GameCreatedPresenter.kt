/*
 * Presenter behind GameCreatedFragment. It pushes the game details into the view, reports
 * analytics and turns user clicks into navigation callbacks.
 */
package com.bramevio.whodidit.ui.gamecreated

import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import javax.inject.Inject

class GameCreatedPresenter @Inject constructor(
    val dataManager: DataManager,
    val analyticsManager: AnalyticsManager
) : BaseMvpPresenter<GameCreatedView>() {

    override fun attachView(view: GameCreatedView) {
        super.attachView(view)
        // Sends the screen event every time a view attaches, including after the fragment is
        // recreated.
        analyticsManager.sendScreen("Created Game")
    }

    fun setGameDetails(game: Game, theme: Theme) {
        // Binding comes first, so hideEditOptions acts on an edit icon whose click listener is
        // already set.
        view.bindContent(game, theme)
        // Details can no longer be edited once devices have joined
        if (game.devices != null && game.devices!!.isNotEmpty()) view.hideEditOptions()
    }

    fun editGameDetails(game: Game, theme: Theme) {
        val name = theme.name
        // The event's label is the theme name and not the game's name.
        analyticsManager.sendEvent("Edit", name)
        view.navigateToEditGameDetailsPage(game, theme)
    }

    fun chooseCharacter(game: Game, theme: Theme) {
        view.navigateToCharacterListingPage(game, theme)
    }
}
