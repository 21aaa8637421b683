// Stand-in for a Google Analytics tracker: logs each hit and sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
  private final Map<String, String> params = new HashMap<>();

  Tracker(String trackingId) {
    params.put("&tid", trackingId);
  }

  public void setSessionTimeout(long seconds) {
  }

  public void setScreenName(String screenName) {
    params.put("&cd", screenName);
  }

  public void send(Map<String, String> hit) {
    Map<String, String> all = new HashMap<>(params);
    all.putAll(hit);
    Log.d("Analytics", all.toString());
  }
}
