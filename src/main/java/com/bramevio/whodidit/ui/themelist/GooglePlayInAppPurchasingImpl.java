/*
 * Implements InAppPurchasing as a thin pass-through to ReactiveBilling, with each method returning
 * the library's Observable unchanged. Subscribers therefore decide when billing work runs. The
 * query methods are fixed to PurchaseType.PRODUCT, while buyProduct lets the caller choose the
 * type.
 */
package com.bramevio.whodidit.ui.themelist;

import com.github.lukaspili.reactivebilling.ReactiveBilling;
import com.github.lukaspili.reactivebilling.model.PurchaseType;
import com.github.lukaspili.reactivebilling.response.GetPurchasesResponse;
import com.github.lukaspili.reactivebilling.response.GetSkuDetailsResponse;
import com.github.lukaspili.reactivebilling.response.PurchaseResponse;
import com.github.lukaspili.reactivebilling.response.Response;
import com.bramevio.whodidit.data.remote.InAppPurchasing;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class GooglePlayInAppPurchasingImpl implements InAppPurchasing {

  private ReactiveBilling billing;

  @Inject
  public GooglePlayInAppPurchasingImpl(ReactiveBilling billing) {
    this.billing = billing;
  }

  @Override
  public Observable<GetPurchasesResponse> getPurchases() {
    // The type is fixed to PRODUCT and the second argument is null on every call, so callers
    // cannot change either one.
    return billing.getPurchases(PurchaseType.PRODUCT, null);
  }

  @Override
  public Observable<GetSkuDetailsResponse> getSkUDetails(String... skus) {
    return billing.getSkuDetails(PurchaseType.PRODUCT, skus);
  }

  /**
   * Unlike the two query methods, this one takes the purchase type from the caller instead of
   * fixing it to PRODUCT.
   */
  @Override
  public Observable<Response> buyProduct(String sku, PurchaseType type) {
    return billing.startPurchase(sku, type, null, null);
  }

  @Override
  public Observable<PurchaseResponse> startPurchaseFlow() {
    return billing.purchaseFlow();
  }
}
