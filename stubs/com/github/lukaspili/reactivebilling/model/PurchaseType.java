// Stand-in for reactive-billing's purchase type: only one-time products are sold.
package com.github.lukaspili.reactivebilling.model;

public enum PurchaseType {
  PRODUCT
}
