// Stand-in for reactive-billing's answer to a product-details query.
package com.github.lukaspili.reactivebilling.response;

import com.github.lukaspili.reactivebilling.model.SkuDetails;

import java.util.List;

public class GetSkuDetailsResponse {
  private final List<SkuDetails> list;

  public GetSkuDetailsResponse(List<SkuDetails> list) {
    this.list = list;
  }

  public List<SkuDetails> getList() {
    return list;
  }
}
