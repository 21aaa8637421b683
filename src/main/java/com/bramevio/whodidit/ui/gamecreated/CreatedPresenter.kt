/*
 * Decides which screen CreatedActivity shows first, using the two launch flags, and passes the
 * game and theme through unchanged.
 */
package com.bramevio.whodidit.ui.gamecreated

import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.BaseMvpPresenter

class CreatedPresenter : BaseMvpPresenter<CreatedView>() {
    fun loadFragment(isHost: Boolean, fromJoining: Boolean, game: Game, theme: Theme) {
        // The branches are checked in order, so joining wins over hosting. For example, isHost
        // true with fromJoining true opens the character tab, and both flags false opens the
        // overview.
        when {
            fromJoining -> view.navigateToCharacterTab(game, theme)
            isHost -> view.navigateToGameCreated(game, theme)
            else -> view.navigateToGameOverview(game, theme)
        }
    }
}
