// Stand-in for Google Analytics' hit builders: each builds the parameter map of one hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
  public static class HitBuilder {
    final Map<String, String> hit = new HashMap<>();

    /**
     * Returns plain HitBuilder, unlike the library's generic one that returns the subclass, so
     * EventBuilder setters cannot follow it in a chain.
     */
    public HitBuilder setCustomDimension(int index, String dimension) {
      hit.put("&cd" + index, dimension);
      return this;
    }

    public Map<String, String> build() {
      return hit;
    }
  }

  public static class ScreenViewBuilder extends HitBuilder {
    public ScreenViewBuilder() {
      hit.put("&t", "screenview");
    }
  }

  public static class EventBuilder extends HitBuilder {
    public EventBuilder() {
      hit.put("&t", "event");
    }

    public EventBuilder setCategory(String category) {
      hit.put("&ec", category);
      return this;
    }

    public EventBuilder setAction(String action) {
      hit.put("&ea", action);
      return this;
    }

    public EventBuilder setLabel(String label) {
      hit.put("&el", label);
      return this;
    }
  }
}
