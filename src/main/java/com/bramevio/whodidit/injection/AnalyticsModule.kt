/*
 * Builds the app-wide AnalyticsManager around one Google Analytics tracker; @Singleton makes
 * Dagger run this only once.
 */
package com.bramevio.whodidit.injection

import android.content.Context

import com.google.android.gms.analytics.GoogleAnalytics
import com.bramevio.whodidit.util.AnalyticsManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AnalyticsModule {

    private val TRACKING_ID = "UA-XXXXXXXX-X"

    @Provides @Singleton
    fun providesGoogleAnalyticsHelper(context: Context): AnalyticsManager {
        val googleAnalytics = GoogleAnalytics.getInstance(context)
        // Queued hits are dispatched every 15 seconds.
        googleAnalytics.setLocalDispatchPeriod(15)

        val tracker = googleAnalytics.newTracker(TRACKING_ID)
        // A negative timeout means returning from the background never starts a new session.
        tracker.setSessionTimeout(-1L)

        return AnalyticsManager(tracker)
    }

}
