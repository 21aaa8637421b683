/*
 * Holds the settings logic: it reads the reporting flag from UserSettings into the view, records
 * each switch change as an analytics event before saving it, and asks the view to open the
 * feedback sheet.
 */
package com.bramevio.whodidit.ui.settings

import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.local.UserSettings
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class SettingsPresenter @Inject constructor(val dataManager: DataManager,
                                            val userSettings: UserSettings,
                                            val analyticsManager: AnalyticsManager
): BaseMvpPresenter<SettingsView>() {
    var subscription: CompositeSubscription = CompositeSubscription()

    /**
     * clear() unsubscribes everything added so far but leaves the container usable for a later
     * attach.
     */
    override fun detachView() {
        super.detachView()
        subscription.clear()
    }

    fun loadUserSettings() {
        view.showReportingState(userSettings.isReportingEnabled())
    }

    fun reportingToggled(enabled: Boolean) {

        analyticsManager.sendEvent("Settings", "Allow Reporting", if (enabled) "Yes" else "No")
        userSettings.toggleReportingEnabled(enabled)
    }

    fun leaveFeedback() {

        view.showFeedbackSheet()
    }
}
