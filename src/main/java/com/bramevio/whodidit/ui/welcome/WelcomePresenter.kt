/*
 * Home screen presenter that logs a screen view to analytics when created. It shows the privacy
 * dialog only while user settings report the changes as not applied, and passes each navigation
 * request straight to the view.
 */
package com.bramevio.whodidit.ui.welcome

import com.bramevio.whodidit.data.local.UserSettings
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import javax.inject.Inject

class WelcomePresenter @Inject constructor(val analyticsManager: AnalyticsManager, val userSettings: UserSettings): BaseMvpPresenter<WelcomeView>() {

    init {
        // This runs once per instance, so one Homepage event is sent each time a new presenter is
        // constructed.
        analyticsManager.sendScreen("Homepage")
    }

    fun checkWhatsNew() {
        if (!userSettings.hasAppliedPrivacyChanges()) {
            view.showPrivacyChangesDialog()
        }
    }

    fun loadSettingsPage() {
        view.navigateToSettings()
    }

    fun loadJoinGamePage() {
        view.navigateToJoinGame()
    }

    fun loadCreateGamePage() {
        view.navigateToCreateGame()
    }

    fun loadThemesPage() {
        view.navigateToThemes()
    }
}
