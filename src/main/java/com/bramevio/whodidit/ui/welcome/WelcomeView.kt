/*
 * Callbacks the welcome presenter drives: a privacy dialog and four navigation destinations.
 */
package com.bramevio.whodidit.ui.welcome

import com.bramevio.whodidit.ui.base.MvpView

interface WelcomeView : MvpView {

    fun showPrivacyChangesDialog()

    fun navigateToJoinGame()

    fun navigateToCreateGame()

    fun navigateToThemes()

    fun navigateToSettings()
}
