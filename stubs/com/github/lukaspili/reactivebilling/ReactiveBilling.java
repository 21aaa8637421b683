// Stand-in for the Play billing service (reactive-billing): products from PRODUCTS (id, title, price, micros); nothing is paid unless a test puts its id in PAID.
package com.github.lukaspili.reactivebilling;

import android.content.Context;
import android.os.Bundle;

import com.github.lukaspili.reactivebilling.model.PurchaseType;
import com.github.lukaspili.reactivebilling.model.SkuDetails;
import com.github.lukaspili.reactivebilling.response.GetPurchasesResponse;
import com.github.lukaspili.reactivebilling.response.GetSkuDetailsResponse;
import com.github.lukaspili.reactivebilling.response.PurchaseResponse;
import com.github.lukaspili.reactivebilling.response.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ReactiveBilling {
  private static final String[][] PRODUCTS = {
      {"theme_manor_mystery", "Murder at the Manor", "\u00a31.99", "1990000"},
  };

  public static final Set<String> PAID = ConcurrentHashMap.newKeySet();

  private static ReactiveBilling instance;
  private final PublishSubject<PurchaseResponse> purchases = PublishSubject.create();

  public static synchronized ReactiveBilling getInstance(Context context) {
    if (instance == null) {
      instance = new ReactiveBilling();
    }
    return instance;
  }

  public Observable<GetPurchasesResponse> getPurchases(PurchaseType type, String continuationToken) {
    return Observable.fromCallable(() -> new GetPurchasesResponse(PAID));
  }

  /**
   * Answers from PRODUCTS rather than from Play; unknown IDs are dropped.
   */
  public Observable<GetSkuDetailsResponse> getSkuDetails(PurchaseType type, String... productIds) {
    return Observable.fromCallable(() -> {
      List<SkuDetails> list = new ArrayList<>();
      for (String[] p : PRODUCTS) {
        if (Arrays.asList(productIds).contains(p[0])) {
          list.add(new SkuDetails(p[0], Long.parseLong(p[3]), type, p[2], "GBP", p[1], p[1]));
        }
      }
      return new GetSkuDetailsResponse(list);
    });
  }

  /**
   * Unlike the library, this shows no Play purchase screen: the result is only whether a test
   * added the ID to PAID, and it is also pushed to purchaseFlow.
   */
  public Observable<Response> startPurchase(String productId, PurchaseType type, String developerPayload, Bundle extras) {
    return Observable.fromCallable(() -> {
      boolean paid = PAID.contains(productId);
      purchases.onNext(new PurchaseResponse(paid));
      return new Response(paid);
    });
  }

  public Observable<PurchaseResponse> purchaseFlow() {
    return purchases;
  }
}
