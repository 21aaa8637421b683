/*
 * Callbacks the tutorial presenter uses to display content and leave for welcome.
 */
package com.bramevio.whodidit.ui.tutorial

import com.bramevio.whodidit.ui.base.MvpView

interface TutorialView: MvpView {

    fun showTutorialInformation()

    fun navigateToWelcome()
}
