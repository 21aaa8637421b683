/*
 * Sets up the application's dependency graph at startup and injects the application with it.
 * attachBaseContext installs MultiDex before onCreate runs. onCreate initializes Firebase, then
 * builds the Dagger component from the four modules and stores it in a static field for other
 * classes to use. Finally it injects userSettings into this instance.
 */
package com.bramevio.whodidit

import android.content.Context

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.google.firebase.FirebaseApp
import com.bramevio.whodidit.data.local.UserSettings
import com.bramevio.whodidit.injection.AppModule
import com.bramevio.whodidit.injection.ApplicationComponent
import com.bramevio.whodidit.injection.DaggerApplicationComponent
import com.bramevio.whodidit.injection.FirebaseModule
import com.bramevio.whodidit.injection.InAppPurchaseModule
import com.bramevio.whodidit.injection.LocalModule

import javax.inject.Inject

class MysteriaApplication : MultiDexApplication() {

    companion object {

        /**
         * Assigned only in setUpComponent, so reading it before onCreate has run throws an
         * uninitialized-property exception.
         */
        @JvmStatic
        lateinit var applicationComponent: ApplicationComponent
    }

    @Inject
    lateinit var userSettings: UserSettings

    fun setUpComponent() {
        FirebaseApp.initializeApp(this)
        applicationComponent = DaggerApplicationComponent.builder()
            .firebaseModule(FirebaseModule())
            .appModule(AppModule(applicationContext))
            .localModule(LocalModule())
            .inAppPurchaseModule(InAppPurchaseModule())
            .build()

        // Must come after the build, because injection needs the finished component.
        applicationComponent.inject(this@MysteriaApplication)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        setUpComponent()
        setUpTimber()
    }

    fun setUpTimber() {}
}
