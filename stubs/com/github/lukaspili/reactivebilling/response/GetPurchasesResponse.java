// Stand-in for reactive-billing's list of the user's purchases.
package com.github.lukaspili.reactivebilling.response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GetPurchasesResponse {
  private final List<PurchaseResponse> list = new ArrayList<>();

  public GetPurchasesResponse(Collection<String> productIds) {
    for (String id : productIds) {
      // Only product IDs are set; Play purchases also carry order data and tokens.
      list.add(new PurchaseResponse(id));
    }
  }

  public List<PurchaseResponse> getList() {
    return list;
  }

  public static class PurchaseResponse {
    private final String productId;

    PurchaseResponse(String productId) {
      this.productId = productId;
    }

    public String getProductId() {
      return productId;
    }
  }
}
