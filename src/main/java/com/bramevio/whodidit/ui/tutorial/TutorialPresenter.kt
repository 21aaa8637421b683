/*
 * Presenter for the tutorial screen that asks its view to show the tutorial, and on completion
 * stores that fact through the data manager before sending the user to the welcome screen.
 */
package com.bramevio.whodidit.ui.tutorial

import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import javax.inject.Inject

class TutorialPresenter @Inject constructor(val dataManager: DataManager) :
    BaseMvpPresenter<TutorialView>() {

    fun getTutorialInformation() {
        view.showTutorialInformation()
    }

    fun completeTutorial() {
        dataManager.completeTutorial()
        view.navigateToWelcome()
    }
}
