/*
 * Root Dagger graph that merges the six modules into one singleton scope, exposes shared services
 * as provision methods, and injects the app-wide screens. A screen calls its matching inject
 * overload to receive its fields. The provision methods also matter for GameComponent: a dependent
 * component sees only what its parent exposes explicitly, so adding a binding to a module does not
 * make it available to game screens until a method is added here.
 */
package com.bramevio.whodidit.injection

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.bramevio.whodidit.MysteriaApplication
import com.bramevio.whodidit.data.local.GameSettings
import com.bramevio.whodidit.data.local.NoteRepository
import com.bramevio.whodidit.data.local.SQLiteHelper
import com.bramevio.whodidit.data.local.UserSettings
import com.bramevio.whodidit.data.remote.InAppPurchasing
import com.bramevio.whodidit.data.remote.MysteriaSource
import com.bramevio.whodidit.data.remote.ZetaUpdateService
import com.bramevio.whodidit.ui.characterdetail.CharacterDetailFragment
import com.bramevio.whodidit.ui.characterlist.CharacterListFragment
import com.bramevio.whodidit.ui.creategame.CreateGameFragment
import com.bramevio.whodidit.ui.finish.FinishFragment
import com.bramevio.whodidit.ui.gamecreated.GameCreatedFragment
import com.bramevio.whodidit.ui.gameoverview.GameOverviewFragment
import com.bramevio.whodidit.ui.joingame.JoinGameFragment
import com.bramevio.whodidit.ui.privacy.PrivacyDialogFragment
import com.bramevio.whodidit.ui.settings.SettingsActivity
import com.bramevio.whodidit.ui.splash.SplashActivity
import com.bramevio.whodidit.ui.themedetail.ThemeDetailFragment
import com.bramevio.whodidit.ui.themelist.ThemesFragment
import com.bramevio.whodidit.ui.tutorial.TutorialFragment
import com.bramevio.whodidit.ui.welcome.WelcomeFragment
import com.bramevio.whodidit.util.AnalyticsManager

import dagger.Component

import javax.inject.Singleton

@Component(modules = arrayOf(AppModule::class,
        InAppPurchaseModule::class,
        FirebaseModule::class,
        LocalModule::class,
        NetModule::class,
        AnalyticsModule::class))
@Singleton
interface ApplicationComponent {

    /**
     * These provision methods are all GameComponent can draw from; bindings such as
     * SharedPreferences, DeviceManager, ReactiveBilling or OkHttpClient exist in the modules but
     * stay hidden from it.
     */
    fun sqliteHelper(): SQLiteHelper

    fun firebaseAuth(): FirebaseAuth

    fun databaseReference(): DatabaseReference

    fun analyticsManager(): AnalyticsManager

    fun mysteriaSource(): MysteriaSource

    fun notesRepository(): NoteRepository

    fun gameSettings(): GameSettings

    fun userSettings(): UserSettings

    fun zetaUpdateService(): ZetaUpdateService

    fun inAppPurchassing(): InAppPurchasing

    fun inject(application: MysteriaApplication)

    fun inject(characterListFragment: CharacterListFragment)

    fun inject(characterDetailFragment: CharacterDetailFragment)

    fun inject(themesFragment: ThemesFragment)

    fun inject(themeDetailFragment: ThemeDetailFragment)

    fun inject(createGameFragment: CreateGameFragment)

    fun inject(joinGameFragment: JoinGameFragment)

    fun inject(welcomeFragment: WelcomeFragment)

    fun inject(finishFragment: FinishFragment)

    fun inject(tutorialFragment: TutorialFragment)

    fun inject(gameCreatedFragment: GameCreatedFragment)

    fun inject(gameOverviewFragment: GameOverviewFragment)

    fun inject(splashActivity: SplashActivity)

    fun inject(settingsActivity: SettingsActivity)

    fun inject(privacyDialogFragment: PrivacyDialogFragment)

}
