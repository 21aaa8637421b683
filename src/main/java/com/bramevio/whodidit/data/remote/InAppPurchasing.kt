/*
 * Declares the billing operations the app depends on, each returning an RxJava 1 Observable of a
 * reactivebilling response; InAppPurchaseModule binds it to GooglePlayInAppPurchasingImpl, so
 * callers never reach ReactiveBilling directly.
 */
package com.bramevio.whodidit.data.remote

import com.github.lukaspili.reactivebilling.model.PurchaseType
import com.github.lukaspili.reactivebilling.response.GetPurchasesResponse
import com.github.lukaspili.reactivebilling.response.GetSkuDetailsResponse
import com.github.lukaspili.reactivebilling.response.PurchaseResponse
import com.github.lukaspili.reactivebilling.response.Response

import rx.Observable

interface InAppPurchasing {

    fun buyProduct(productId: String, purchaseType: PurchaseType): Observable<Response>

    fun startPurchaseFlow(): Observable<PurchaseResponse>

    fun getSkUDetails(vararg ids: String): Observable<GetSkuDetailsResponse>

    fun getPurchases(): Observable<GetPurchasesResponse>

}
