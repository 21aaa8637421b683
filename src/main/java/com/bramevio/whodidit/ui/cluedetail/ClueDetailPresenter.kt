/*
 * Reports analytics, then forwards to the view: setContent logs a screen named by the clue's title
 * before binding the clue, and loadRoundsPage logs a return event before navigating to rounds.
 */
package com.bramevio.whodidit.ui.cluedetail

import com.bramevio.whodidit.data.model.Clue
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import javax.inject.Inject

class ClueDetailPresenter @Inject constructor(val analyticsManager: AnalyticsManager) : BaseMvpPresenter<ClueDetailView>() {

    fun setContent(clue: Clue) {
        analyticsManager.sendScreen(clue.title, "Clue")
        view.bindTextClueContent(clue)
    }

    fun loadRoundsPage() {
        analyticsManager.sendEvent("Clue Detail", "Return to Rounds")
        view.navigateToRounds()
    }
}
