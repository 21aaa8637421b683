/*
 * Drives the theme detail screen: it logs analytics, loads the theme's characters when the theme
 * came from the list, and settles whether the action button buys or selects the theme. Requests
 * run on the io scheduler and deliver results on the main thread, and every subscription is added
 * to one CompositeSubscription. Callbacks check isViewAttached before touching the view. Selecting
 * a theme posts it as a sticky EventBus event and then navigates according to the fromTheme flag.
 */
package com.bramevio.whodidit.ui.themedetail

import com.github.lukaspili.reactivebilling.response.PurchaseResponse
import com.github.lukaspili.reactivebilling.response.Response
import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.FunctionSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class ThemeDetailPresenter
@Inject constructor(val dataManager: DataManager, val analyticsManager: AnalyticsManager) : BaseMvpPresenter<ThemeDetailView>() {


    // The last theme passed to checkIfThemeIsPurchased or themeActionClicked.
    private var theme: Theme? = null
    private val subscription = CompositeSubscription()


    override fun detachView() {
        super.detachView()
        // Only logs whether subscriptions remain; the view itself is detached by the superclass.
        if (subscription.hasSubscriptions()) {
            Timber.d("Has Subscriptipns")
        }
    }

    fun checkIfThemeIsPurchased(fromThemes: Boolean, theme: Theme) {
        this.theme = theme
        if (fromThemes) {
            // The screen is logged as "Theme" from the list, or as "In-Game Theme" otherwise,
            // under the theme's name.
            analyticsManager.sendScreen(theme.name, "Theme")
        } else {
            analyticsManager.sendScreen(theme.name, "In-Game Theme")
        }

        if (theme.isPurchased()) {
            view.showOwnedLayout()
        } else {
            view.showPaymentLayout(theme)
        }
    }


    fun loadCharacters(fromThemes: Boolean, theme: Theme) {
        // Only themes opened from the list load characters; last() throws if themeChildren is
        // empty, and the keys of that child's characters map are what is sent to dataManager.
        if (fromThemes) {
            // Characters are taken from the last theme child
            subscription.add(dataManager.loadCharacters(theme.themeChildren.entries.last().value.characters.keys.toList()).subscribeOn(
                    Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(FunctionSubscriber<List<Character>>()
                    .onNext {
                        Timber.d("Characters On Theme Loaded Succesfully " + it.size)
                        // The list is sorted by Character's natural order before the cards are
                        // built.
                        if (isViewAttached) view.showThemeCharacters(it.sorted())
                    }
                    .onError {
                        // Errors are only logged, so the character area stays empty.
                        Timber.e(" Error Loading Characters " + it.message)
                    }))
        }
    }

    fun themeActionClicked(fromTheme: Boolean, theme: Theme) {
        this.theme = theme
        // Owned themes are selected; all others start a purchase.
        if (theme.isPurchased()) {
            selectTheme(fromTheme, theme)
        } else {
            purchaseTheme(theme)
        }
    }

    // The theme is the fragment's own instance, so setting purchased here changes the object the
    // fragment passes back on later clicks.
    fun launchPurchaseFlow(theme: Theme) {
        subscription.add(
                dataManager.launchPurchaseFlow()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FunctionSubscriber<PurchaseResponse>()
                                .onNext {
                                    // Only a failed response changes the layout. A successful one
                                    // marks the theme bought and keeps the layout already shown.
                                    if (it.isSuccess) theme.purchased = true
                                    if (isViewAttached && !it.isSuccess) {
                                        view.showPaymentLayout(theme)
                                    }
                                }
                                .onError {
                                    // On any error the payment layout is shown again, so the user
                                    // can retry.
                                    if (isViewAttached) view.showPaymentLayout(theme)
                                }
                        )
        )

    }


    private fun purchaseTheme(theme: Theme) {
        analyticsManager.sendEvent("Purchase Theme", theme.name)
        // The purchase uses the theme's Android in-app product identifier.
        subscription.add(dataManager.purchaseTheme(theme.inAppPurchase.android)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionSubscriber<Response>()
                        .onNext {
                            if (isViewAttached) {
                                if (it.isSuccess) {
                                    // On success the button switches to the select title and
                                    // handler; a failed response keeps the payment layout.
                                    view.showOwnedLayout()
                                } else {
                                    view.showPaymentLayout(theme)
                                }
                            }
                        }
                        .onError {
                            if (isViewAttached) view.showPaymentLayout(theme)
                        }
                )
        )
    }

    private fun selectTheme(fromTheme: Boolean, theme: Theme) {
        analyticsManager.sendEvent("Select Theme", theme.name)
        // A sticky post lets subscribers that register later still receive this theme.
        EventBus.getDefault().postSticky(theme)
        // From the list, selection continues to game creation; otherwise it pops back to the
        // "create" entry.
        if (fromTheme) {
            view.navigateToCreateGame(theme)
        } else {
            view.navigateBack()
        }

    }

    fun selectCharacter(character: Character, theme: Theme, game: Game?) {
        // Always opens the character page with fromChoosing false.
        view.navigateToCharacterDetailPage(false, character, theme, game)
    }
}
