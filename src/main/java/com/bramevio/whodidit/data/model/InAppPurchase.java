/*
 * Holds the Android-side value of a theme's iap entry. It is Serializable so a Theme that contains
 * it can be serialized whole.
 */
package com.bramevio.whodidit.data.model;

import java.io.Serializable;

public class InAppPurchase implements Serializable {
  private String android;

  public InAppPurchase() {

  }

  public InAppPurchase(String android) {
    this.android = android;
  }

  public String getAndroid() {
    return android;
  }

  public void setAndroid(String android) {
    this.android = android;
  }
}
