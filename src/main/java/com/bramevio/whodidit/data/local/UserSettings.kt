/*
 * Contract for a reporting switch and a one-time privacy-changes marker.
 */
package com.bramevio.whodidit.data.local

interface UserSettings {
    fun toggleReportingEnabled(enabled: Boolean)
    fun isReportingEnabled(): Boolean
    fun hasAppliedPrivacyChanges(): Boolean
    fun applyPrivacyChanges()
}
