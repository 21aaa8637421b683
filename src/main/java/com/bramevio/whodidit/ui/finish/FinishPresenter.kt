/*
 * Handles the finish screen's two actions. It logs the screen when created and an event when the
 * player shares. It records that the game ended before asking the view to navigate home.
 */
package com.bramevio.whodidit.ui.finish

import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import javax.inject.Inject

class FinishPresenter @Inject constructor(
    val dataManager: DataManager,
    val analyticsManager: AnalyticsManager
) : BaseMvpPresenter<FinishView>() {

    init {
        analyticsManager.sendScreen("Rounds | Finish Game")
    }

    fun returnToWelcome() {
        // The game is marked finished before the intro screen opens.
        dataManager.gameFinished()
        view.navigateToWelcome()
    }

    fun shareGame() {
        analyticsManager.sendEvent("Share", "Finished Game")
        view.openShareSheet()
    }
}
