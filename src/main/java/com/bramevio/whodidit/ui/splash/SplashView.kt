/*
 * Defines the screens and prompts that SplashPresenter chooses among while deciding where start-up
 * should lead.
 */
package com.bramevio.whodidit.ui.splash

import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.MvpView

interface SplashView : MvpView {

    fun showUpdatePrompt()

    fun navigateToUpdatePage(storeUrl:String,updateVersion:String)

    fun navigateToGooglePlayStore(storeUrl: String)

    fun showTutorialPage()

    fun navigateToWelcomePage()

    fun navigateToWelcomePageWithError()

    fun navigateToGamePage(character: Character,theme: Theme,game:Game)

    /**
     * isHost is true when the presenter finds that this device's id matches the game's host.
     */
    fun navigateToGameCreatedPage(isHost: Boolean,theme: Theme,game:Game)

    fun checkPermissions()

}
