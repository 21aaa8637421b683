/*
 * Reads and writes the crash-reporting preference for the privacy dialog and logs analytics around
 * it. loadUsersPrivacySettings pushes the stored flag to the view. applyPrivacySettings logs the
 * choice, stores and applies it, then closes the view.
 */
package com.bramevio.whodidit.ui.privacy

import com.bramevio.whodidit.data.local.UserSettings
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager

import javax.inject.Inject

class PrivacyPresenter @Inject constructor(
    val userSettings: UserSettings,
    val analytics: AnalyticsManager
) : BaseMvpPresenter<PrivacyView>() {

    init {
        analytics.sendScreen("Privacy Popup")
    }

    fun loadUsersPrivacySettings() {
        view.setReportingState(userSettings.isReportingEnabled())
    }

    fun applyPrivacySettings(reportingEnabled: Boolean) {
        analytics.sendEvent("Privacy Popup", "Allow Reporting", if (reportingEnabled) "Yes" else "No")
        analytics.sendEvent("Privacy Popup", "Apply Privacy Settings")
        // Both events above are sent before the new setting is stored, and the view is dismissed
        // only after the change is applied.
        userSettings.toggleReportingEnabled(reportingEnabled)
        userSettings.applyPrivacyChanges()
        view.dismissPrivacyPopup()
    }
}
