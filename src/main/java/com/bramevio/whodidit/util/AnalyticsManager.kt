/*
 * Wraps a Google Analytics Tracker to send screen-view and event hits, each tagged with
 * BuildConfig.GA_TYPE as custom dimension 1. sendScreen stores the screen name on the shared
 * tracker, so hits sent later through the same tracker also carry it until another screen is set.
 */
package com.bramevio.whodidit.util

import com.bramevio.whodidit.BuildConfig
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class AnalyticsManager(private val mTracker: Tracker) {

    /**
     * Dimension 2 gets customScreen, which defaults to screen; dimension 1 is always BuildConfig.GA_TYPE.
     */
    fun sendScreen(screen: String, customScreen: String = screen) {
        // This is set before send so that the screen-view hit is recorded under this name.
        mTracker.setScreenName(screen)
        mTracker.send(
                HitBuilders
                        .ScreenViewBuilder()
                        .setCustomDimension(1, BuildConfig.GA_TYPE)
                        .setCustomDimension(2, customScreen)
                        .build()
        )
    }

    fun sendEvent(
            category: String,
            action: String,
            label: String = "N/A"
    ) {

        // Event hits set no dimension 2, and a label left out is sent as "N/A".
        mTracker.send(HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setCustomDimension(1, BuildConfig.GA_TYPE)
                .build()
        )

    }


}
