/*
 * Decides what the overview screen shows and handles its actions through the attached
 * GameOverviewView. setLayout picks the descriptions, may show a one-time character-reset popup,
 * and sets up the toolbar. chooseCharacter saves the game token before navigating. leaveGame only
 * asks for confirmation, and confirmLeaveGame cancels the game and returns to the welcome screen.
 */
package com.bramevio.whodidit.ui.gameoverview

import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.model.CharacterResetEvent
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class GameOverviewPresenter @Inject
constructor(val dataManager: DataManager,
            val analyticsManager: AnalyticsManager
) : BaseMvpPresenter<GameOverviewView>()  {

    fun chooseCharacter(theme: Theme, game: Game) {
        dataManager.saveGameToken(game.token)
        view.navigateToCharactersPage(theme, game)
    }

    fun setLayout(fromJoin: Boolean, theme: Theme, game: Game) {
        if (fromJoin) {
            analyticsManager.sendScreen("Join Confirm")
            // When joining, only descriptions whose on_join is true are shown. A null on_join
            // throws here.
            view.setUpThemeRecyclerView(theme.descriptions.filter { description -> description.on_join!! }, game)
        } else view.setUpThemeRecyclerView(theme.descriptions, game)
        // Non-hosts with a pending sticky CharacterResetEvent see the popup. Removing the event
        // means later layouts won't show it again.
        if(!game.isHost && EventBus.getDefault().getStickyEvent(CharacterResetEvent::class.java) != null) {
            EventBus.getDefault().removeStickyEvent(CharacterResetEvent::class.java)
            view.showPlayerResetPopup()
        }
        // The choose button appears only when joining.
        view.setUpToolbar(fromJoin)
    }

    fun leaveGame() {
        view.showConfirmationPopup()
    }

    fun confirmLeaveGame() {
        dataManager.gameCancelled()
        view.navigateToWelcome()
    }
}
