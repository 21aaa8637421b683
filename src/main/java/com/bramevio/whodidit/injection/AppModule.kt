package com.bramevio.whodidit.injection

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Binds the application Context that the other modules' providers take.
 */
@Module
class AppModule(val context: Context) {

    @Provides @Singleton
    fun providesApplication(): Context {
        return context
    }

}
