// Stand-in for reactive-billing's purchase result: whether the purchase went through.
package com.github.lukaspili.reactivebilling.response;

public class PurchaseResponse extends Response {
  public PurchaseResponse(boolean success) {
    super(success);
  }
}
