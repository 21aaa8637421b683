/*
 * Callbacks SettingsPresenter uses to drive the settings screen.
 */
package com.bramevio.whodidit.ui.settings

import com.bramevio.whodidit.ui.base.MvpView

interface SettingsView : MvpView {

    fun showReportingState(enabled: Boolean)

    fun showFeedbackSheet()

    fun navigateToWelcome()
}
