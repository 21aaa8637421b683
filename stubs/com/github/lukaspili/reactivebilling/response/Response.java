// Stand-in for reactive-billing's response: whether the billing service answered success.
package com.github.lukaspili.reactivebilling.response;

public class Response {
  private final boolean success;

  public Response(boolean success) {
    this.success = success;
  }

  public boolean isSuccess() {
    return success;
  }
}
