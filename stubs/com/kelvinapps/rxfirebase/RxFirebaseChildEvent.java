// Stand-in for RxFirebase's child event: what happened to which child, with the child's snapshot.
package com.kelvinapps.rxfirebase;

public class RxFirebaseChildEvent<T> {
  private final String key;
  private final T value;
  private final EventType eventType;

  RxFirebaseChildEvent(String key, T value, EventType eventType) {
    this.key = key;
    this.value = value;
    this.eventType = eventType;
  }

  public String getKey() {
    return key;
  }

  public T getValue() {
    return value;
  }

  public EventType getEventType() {
    return eventType;
  }

  public enum EventType {
    ADDED, CHANGED, REMOVED
  }
}
