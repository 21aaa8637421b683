// Stand-in for Firebase's DataSnapshot: an unchanging copy of one node of the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
  private final String key;
  private final Object node;

  DataSnapshot(String key, Object node) {
    this.key = key;
    this.node = node;
  }

  public String getKey() {
    return key;
  }

  public Object getValue() {
    return FirebaseDatabase.plain(node);
  }

  public <T> T getValue(Class<T> type) {
    // Converts with Jackson's convertValue, unlike Firebase, which uses its own class mapper, so
    // what maps depends on how MAPPER is configured.
    return node == null ? null : FirebaseDatabase.MAPPER.convertValue(getValue(), type);
  }

  public Iterable<DataSnapshot> getChildren() {
    List<DataSnapshot> list = new ArrayList<>();
    for (Map.Entry<String, Object> e : FirebaseDatabase.children(node).entrySet()) {
      list.add(new DataSnapshot(e.getKey(), e.getValue()));
    }
    return list;
  }

  public boolean hasChild(String path) {
    return child(path).exists();
  }

  public DataSnapshot child(String path) {
    return new DataSnapshot(FirebaseDatabase.key(path), FirebaseDatabase.get(node, FirebaseDatabase.segments(path)));
  }

  public boolean exists() {
    return node != null;
  }
}
