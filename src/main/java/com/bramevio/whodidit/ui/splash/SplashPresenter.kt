/*
 * Runs the splash start-up sequence as a chain of Rx calls, each observed on the main thread:
 * check for an app update, then sign in, check the tutorial flag, load the current game, then its
 * theme, then the player's character, and finally pick a screen. Every subscription goes into one
 * shared composite that detachView clears. The stored update result is shared state, so skipUpdate
 * and updateApplication depend on checkForUpdates having emitted first.
 */
package com.bramevio.whodidit.ui.splash

import android.os.Build
import com.bramevio.whodidit.BuildConfig
import com.google.firebase.auth.AuthResult
import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.data.model.Update
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.FunctionSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class SplashPresenter @Inject constructor(private val dataManager: DataManager) : BaseMvpPresenter<SplashView>() {

    /**
     * Clearing this on detach unsubscribes every pending step of the chain, and the composite can
     * still accept new subscriptions if the view attaches again.
     */
    val subscription:CompositeSubscription=CompositeSubscription()
    /**
     * Holds a default Update until checkForUpdates emits, so calling skipUpdate or
     * updateApplication earlier reads default values.
     */
    var update:Update=Update()

    override fun detachView() {
        super.detachView()
        subscription.clear()
    }

    fun checkIfPermissionGranted()
    {
        view.checkPermissions()
    }

    fun checkForUpdates()
    {
        // An error from the update check goes straight on to sign-in, so a failed check does not
        // block start-up.
        subscription.add(dataManager.checkForApplicationUpdate(BuildConfig.VERSION_NAME,Build.VERSION.RELEASE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionSubscriber<Update>().onNext {
                    update=it
                    if(it.updateAvailable)
                    {
                        // A forced update leaves the user no way on to sign-in from here, while an
                        // optional one goes through the remind-later check.
                        if(it.forced)
                        {
                            view.navigateToUpdatePage(it.updateLink,it.latestVersion)
                        }
                        else
                        {
                            checkLastUpdated()
                        }
                    }else
                    {
                        signIn()
                    }
                }.onError {
                    signIn()
                }))
    }

    // The stored value is the time after which the update prompt is shown again
    private fun checkLastUpdated()
    {
        val lastUpdated=dataManager.getLastUpdated()
        // Zero means no reminder time has been stored yet, so the prompt is shown.
        if(lastUpdated==0L)
        {
            view.showUpdatePrompt()
        }else
        {
            if(System.currentTimeMillis()<lastUpdated)
            {
                signIn()
            }else
            {
                view.showUpdatePrompt()
            }
        }
    }

    fun skipUpdate()
    {
        // The reminder delay is converted from seconds to milliseconds, so remindAfterSeconds =
        // 3600 stores now + 3,600,000, and the prompt is suppressed for one hour.
        val time=System.currentTimeMillis()+1000*update.remindAfterSeconds
        dataManager.setLastUpdated(time)
        signIn()
    }

    fun updateApplication()
    {
        view.navigateToGooglePlayStore(update.updateLink)
    }

    fun signIn()
    {
        subscription.add(dataManager.login().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionSubscriber<AuthResult>().onNext {
                    checkIfNewUser()
                }.onError {
                    if(isViewAttached)
                    {
                        view.navigateToWelcomePage()
                    }
                }))
    }

    private fun checkIfNewUser()
    {
        // Users who have not completed the tutorial stop at the tutorial page and do not load any
        // game.
        if(dataManager.isTutorialCompleted())
        {
            loadGameInformation()
        }
        else
        {
            if(isViewAttached)
            {
                view.showTutorialPage()
            }
        }
    }

    private fun loadGameInformation()
    {
        subscription.add(dataManager.loadGameInformation().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionSubscriber<Game>().onNext {
                    // Any round value other than "finished" continues to theme loading; a finished
                    // game is reported to dataManager and sends the user to the welcome page with
                    // an error.
                    if(it.round!="finished")
                    {
                        loadThemeInformation(it)
                    }else
                    {
                        if(isViewAttached)
                        {
                            dataManager.gameFinished()
                            view.navigateToWelcomePageWithError()
                        }
                    }
                }.onError {
                    if(isViewAttached)
                    {
                        view.navigateToWelcomePage()
                    }
                }))
    }

    private fun loadThemeInformation(game:Game)
    {
        // The theme is looked up by the game's parent and child theme keys, and the game is passed
        // along so the character step can use its host.
        subscription.add(dataManager.loadTheme(game.themeParent,game.themeChild)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionSubscriber<Theme>().onNext { theme ->
                    loadCharacterInformation(theme,game)
                }.onError {
                    if(isViewAttached)
                    {
                        view.navigateToWelcomePage()
                    }
                }))
    }
    private fun loadCharacterInformation(theme :Theme,game:Game)
    {
        subscription.add(dataManager.loadCharacter()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionSubscriber<Character>().onNext {
                    // Marks the loaded character with this device's id before opening the game
                    // page.
                    it.playedByDevice=dataManager.deviceId
                    view.navigateToGamePage(it,theme,game)
                }.onError {
                    // A failed character load leads to the game-created page, with the host flag
                    // true only when this device's id matches game.host.
                    if(isViewAttached)
                    {
                        if(dataManager.checkIfDeviceIdsMatch(game.host))
                        {
                            view.navigateToGameCreatedPage(true,theme,game)
                        }
                        else
                        {
                            view.navigateToGameCreatedPage(false,theme,game)
                        }
                    }
                }))
    }

}
