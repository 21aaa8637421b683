/*
 * Binds InAppPurchasing to GooglePlayInAppPurchasingImpl, backed by the ReactiveBilling instance
 * from the library's getInstance; both are kept as app-wide singletons.
 */
package com.bramevio.whodidit.injection

import android.content.Context

import com.github.lukaspili.reactivebilling.ReactiveBilling
import com.bramevio.whodidit.data.remote.InAppPurchasing
import com.bramevio.whodidit.ui.themelist.GooglePlayInAppPurchasingImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class InAppPurchaseModule {

    @Provides @Singleton
    fun providesReactiveBilling(context: Context): ReactiveBilling {
        return ReactiveBilling.getInstance(context)
    }

    @Provides @Singleton
    fun providesGooglePlayInAppPurchasing(reactiveBilling: ReactiveBilling): InAppPurchasing {
        // Callers depend only on InAppPurchasing, so swapping the billing backend touches just
        // this line.
        return GooglePlayInAppPurchasingImpl(reactiveBilling)
    }

}
