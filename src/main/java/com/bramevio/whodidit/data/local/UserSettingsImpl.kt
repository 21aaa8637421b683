/*
 * Keeps two user flags in the injected SharedPreferences. Writes use apply, so reads see the new
 * value immediately.
 */
package com.bramevio.whodidit.data.local

import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserSettingsImpl @Inject constructor(val sharedPreferences: SharedPreferences) : UserSettings {

    companion object {
        const val KEY_REPORTING_ENABLED = "KEY_REPORTING_ENABLED"
        const val KEY_APPLIED_PRIVACY_CHANGES = "KEY_APPLIED_PRIVACY_CHANGES"
    }

    override fun toggleReportingEnabled(enabled: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_REPORTING_ENABLED, enabled).apply()
    }

    override fun isReportingEnabled(): Boolean {
        // Reporting counts as disabled until toggleReportingEnabled(true) has been stored.
        return sharedPreferences.getBoolean(KEY_REPORTING_ENABLED, false)
    }

    override fun hasAppliedPrivacyChanges(): Boolean {
        // Reads false until applyPrivacyChanges runs, and stays true after that, since no method
        // here writes false.
        return sharedPreferences.getBoolean(KEY_APPLIED_PRIVACY_CHANGES, false)
    }

    override fun applyPrivacyChanges() {
        sharedPreferences.edit().putBoolean(KEY_APPLIED_PRIVACY_CHANGES, true).apply()
    }
}
