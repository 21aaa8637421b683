/*
 * Callbacks the presenter uses to drive the overview screen: building the list and toolbar,
 * showing the two popups, and moving to the characters or welcome screen.
 */
package com.bramevio.whodidit.ui.gameoverview

import com.bramevio.whodidit.data.model.Description
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.MvpView

interface GameOverviewView : MvpView {
    fun setUpToolbar(showButton: Boolean)
    fun setUpThemeRecyclerView(themeDescription: List<Description>, game: Game)
    fun showConfirmationPopup()
    fun showPlayerResetPopup()
    fun navigateToCharactersPage(theme: Theme, game: Game)
    fun navigateToWelcome()
}
