// Stand-in for reactive-billing's product details, as the store's catalogue lists them.
package com.github.lukaspili.reactivebilling.model;

public class SkuDetails {
  private final String productId;
  private final long priceAmountMicros;
  private final PurchaseType purchaseType;
  private final String price;
  private final String priceCurrencyCode;
  private final String title;
  private final String description;

  public SkuDetails(String productId, long priceAmountMicros, PurchaseType purchaseType, String price,
      String priceCurrencyCode, String title, String description) {
    this.productId = productId;
    this.priceAmountMicros = priceAmountMicros;
    this.purchaseType = purchaseType;
    this.price = price;
    this.priceCurrencyCode = priceCurrencyCode;
    this.title = title;
    this.description = description;
  }

  public String getProductId() {
    return productId;
  }

  public long getPriceAmountMicros() {
    return priceAmountMicros;
  }

  public PurchaseType getPurchaseType() {
    return purchaseType;
  }

  public String getPrice() {
    return price;
  }

  public String getPriceCurrencyCode() {
    return priceCurrencyCode;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }
}
