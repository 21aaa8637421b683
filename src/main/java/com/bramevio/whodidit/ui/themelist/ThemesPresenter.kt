/*
 * Loads the theme list for ThemesView in three chained asynchronous steps: themes, then the user's
 * purchase ids, then store price details for paid themes. Each step runs on the io scheduler,
 * delivers on the Android main thread and starts the next, mutating the same Theme objects before
 * showThemes receives them. All requests share one CompositeSubscription that is cleared on
 * detach, and loadThemes needs an attached view since it uses the view at once.
 */
package com.bramevio.whodidit.ui.themelist

import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.model.MysteriaPurchaseDetails
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import javax.inject.Inject

class ThemesPresenter @Inject constructor(val dataManager: DataManager,
                                          val analyticsManager: AnalyticsManager) : BaseMvpPresenter<ThemesView>() {

    /**
     * clear() unsubscribes pending requests but, unlike unsubscribe(), keeps the composite usable
     * after a later attach.
     */
    val subscription = CompositeSubscription()

    override fun attachView(view: ThemesView) {
        super.attachView(view)
        // Each attach records another screen view.
        analyticsManager.sendScreen("View Themes")
    }

    override fun detachView() {
        super.detachView()
        // Cancels requests still running so their callbacks don't fire after detach.
        subscription.clear()
    }

    fun loadThemes() {
        view.showLoading(true)

        subscription.add(dataManager.themes
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        rx.lang.kotlin.subscriber<List<Theme>>().onNext { themes ->
                            Timber.d("Loaded Themes Succesfully")

                            // The result may arrive after detach; the next steps use the view, so
                            // the chain stops here.
                            if (isViewAttached) {
                                getPurchases(themes)
                            }
                        }.onError { error ->  Timber.e("Purchases Error " + error); if (isViewAttached) view.showLoading(false) }
                )
        )
    }

    fun getPurchases(themes: List<Theme>) {
        Timber.d("Get Purchases")

        subscription.add(dataManager.userPurchases
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        rx.lang.kotlin.subscriber<List<String>>().onNext {
                            Timber.d("Purchases Loaded Sucesfully")

                            // A paid theme whose store id matches a purchase becomes purchased,
                            // and one whose id is absent from the whole list is reset to false; an
                            // empty purchase list leaves every flag as it was.
                            for (purchase in it) {
                                Timber.d("Loaded User Purchases")

                                for (theme in themes) {
                                    if (theme.inAppPurchase != null) {
                                        if (theme.inAppPurchase?.android == purchase) {
                                            theme.purchased = true

                                            if (theme.price == "Purchased") {
                                            }
                                        } else if (theme.inAppPurchase?.android !in it) {
                                            theme.purchased = false
                                        }
                                    }
                                }
                            }
                            loadThemePurchaseInformation(themes)
                        }.onError { error ->  Timber.e("User Purchases Error " + error)}
                )
        )
    }

    fun loadThemePurchaseInformation(themes: List<Theme>) {
        // Sized to paid themes only: themes A (id "x"), B (free) and C (id "y") give ["x", "y"],
        // with i ending at 2.
        val productsIds = arrayOfNulls<String>(themes.mapNotNull { it.inAppPurchase }.size)

        var i = 0
        for (theme in themes) {
            theme.inAppPurchase?.let {
                productsIds[i] = it.android
                i++
            }
        }

        // With no paid themes the list is shown at once, without the FREE labels set below.
        if (productsIds.isNotEmpty()) {
            subscription.add(
                    dataManager.loadThemeInAppPurchaseDetails(*(productsIds as Array<String>))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(
                                    rx.lang.kotlin.subscriber<List<MysteriaPurchaseDetails>>().onNext { productDetails ->
                                        for (product in productDetails) {
                                            for (theme in themes) {
                                                // A paid theme with no matching product detail keeps
                                                // its previous price.
                                                if (theme.inAppPurchase?.android != null && product.productId == theme.inAppPurchase?.android) {
                                                    theme.price = product.price
                                                    Timber.d("Prime is " + product.price + " for Theme " + theme.name)
                                                }
                                                // Runs inside the product loop, so free themes are
                                                // labelled only when at least one product detail
                                                // comes back.
                                                if (theme.inAppPurchase == null) {
                                                    theme.price = "FREE"
                                                    theme.purchased = true
                                                }
                                            }
                                        }
                                        view.showLoading(false)
                                        view.showThemes(themes)
                                    }.onError { error -> Timber.e("Purchases Error " + error)})
            )
        } else {
            view.showLoading(false)
            view.showThemes(themes)
        }
    }

    fun openTheme(theme: Theme) {
        view.navigateToThemePage(theme)
    }
}
