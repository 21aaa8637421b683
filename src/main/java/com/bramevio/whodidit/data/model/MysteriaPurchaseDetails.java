/*
 * Adds Serializable to the billing library's SkuDetails without adding fields, so SKU details can
 * go where a Serializable is required. The constructor forwards every argument unchanged.
 */
package com.bramevio.whodidit.data.model;

import com.github.lukaspili.reactivebilling.model.PurchaseType;
import com.github.lukaspili.reactivebilling.model.SkuDetails;

import java.io.Serializable;

public class MysteriaPurchaseDetails extends SkuDetails implements Serializable {

  public MysteriaPurchaseDetails(String sku, long priceAmountMicros, PurchaseType type, String price,
      String title, String description, String priceCurrencyCode) {
    super(sku, priceAmountMicros, type, price, title, description, priceCurrencyCode);
  }

}
