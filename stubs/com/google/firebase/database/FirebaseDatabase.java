// Stand-in for Firebase Realtime Database: an in-memory tree on this machine, read from the JSON file named by -Dwhodidit.db if set.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseDatabase {
  private static FirebaseDatabase instance;

  static final ObjectMapper MAPPER = new ObjectMapper()
      .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
      .setAnnotationIntrospector(new JacksonAnnotationIntrospector() {
        @Override public com.fasterxml.jackson.databind.PropertyName findNameForSerialization(Annotated a) {
          return name(a);
        }

        @Override public com.fasterxml.jackson.databind.PropertyName findNameForDeserialization(Annotated a) {
          return name(a);
        }

        @Override public boolean hasIgnoreMarker(AnnotatedMember m) {
          return m.hasAnnotation(Exclude.class) || super.hasIgnoreMarker(m);
        }
      });

  private static final Comparator<String> ORDER = (a, b) -> {
    Integer x = index(a), y = index(b);
    return x != null ? (y != null ? x.compareTo(y) : -1) : y != null ? 1 : a.compareTo(b);
  };

  private Object root;
  private final List<Listening> listenings = new CopyOnWriteArrayList<>();

  /**
   * Starts from the JSON file named by -Dwhodidit.db, or empty without it; an unreadable file
   * throws here, whereas Firebase would sync data from its server.
   */
  private FirebaseDatabase(String file) {
    try {
      root = file == null ? null : tree(MAPPER.readValue(new File(file), Object.class));
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public static synchronized FirebaseDatabase getInstance() {
    if (instance == null) {
      instance = new FirebaseDatabase(System.getProperty("whodidit.db"));
    }
    return instance;
  }

  /**
   * Ignored here: this stub keeps data only in memory, unlike Firebase, which caches to disk when
   * persistence is on.
   */
  public void setPersistenceEnabled(boolean enabled) {
  }

  public DatabaseReference getReference() {
    return new DatabaseReference(this, "");
  }

  synchronized void write(DatabaseReference ref, Map<String, Object> values, DatabaseReference.CompletionListener done) {
    Object r = root;
    for (Map.Entry<String, Object> e : values.entrySet()) {
      r = put(r, segments(ref.path + "/" + e.getKey()), 0, tree(e.getValue()));
    }
    root = r;
    for (Listening l : listenings) {
      deliver(l);
    }
    if (done != null) {
      // The completion always reports success, with no security rules checked, and is posted right
      // after the local write; Firebase reports only once its server has accepted or rejected the
      // write.
      post(() -> done.onComplete(null, ref));
    }
  }

  synchronized void once(String path, ValueEventListener listener) {
    DataSnapshot snapshot = new DataSnapshot(null, root).child(path);
    post(() -> listener.onDataChange(snapshot));
  }

  synchronized void listen(String path, Object listener) {
    Listening l = new Listening(path, listener);
    listenings.add(l);
    deliver(l);
  }

  synchronized void unlisten(Object listener) {
    listenings.removeIf(l -> l.listener == listener);
  }

  private void deliver(Listening l) {
    Object old = l.last, now = get(root, segments(l.path));
    l.last = now;
    if (Objects.equals(old, now)) {
      return;
    }
    if (l.listener instanceof ValueEventListener) {
      DataSnapshot snapshot = new DataSnapshot(key(l.path), now);
      post(l, () -> ((ValueEventListener) l.listener).onDataChange(snapshot));
      return;
    }
    ChildEventListener c = (ChildEventListener) l.listener;
    Map<String, Object> before = children(old), after = children(now);
    for (Map.Entry<String, Object> e : before.entrySet()) {
      if (!after.containsKey(e.getKey())) {
        DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
        post(l, () -> c.onChildRemoved(snapshot));
      }
    }
    for (Map.Entry<String, Object> e : after.entrySet()) {
      DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
      Object was = before.get(e.getKey());
      if (was == null) {
        post(l, () -> c.onChildAdded(snapshot));
      } else if (!was.equals(e.getValue())) {
        post(l, () -> c.onChildChanged(snapshot));
      }
    }
  }

  private void post(Listening l, Runnable r) {
    post(() -> {
      if (listenings.contains(l)) {
        r.run();
      }
    });
  }

  private static void post(Runnable r) {
    new Handler(Looper.getMainLooper()).post(r);
  }

  private static Object put(Object node, String[] keys, int i, Object value) {
    if (i == keys.length) {
      return value;
    }
    TreeMap<String, Object> copy = new TreeMap<>(ORDER);
    copy.putAll(children(node));
    Object child = put(copy.get(keys[i]), keys, i + 1, value);
    if (child == null) {
      copy.remove(keys[i]);
    } else {
      copy.put(keys[i], child);
    }
    return copy.isEmpty() ? null : copy;
  }

  static Object get(Object node, String[] keys) {
    for (String k : keys) {
      node = children(node).get(k);
    }
    return node;
  }

  @SuppressWarnings("unchecked")
  static Map<String, Object> children(Object node) {
    return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
  }

  static String[] segments(String path) {
    return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
  }

  static String key(String path) {
    String[] s = segments(path);
    return s.length == 0 ? null : s[s.length - 1];
  }

  private static Object tree(Object v) {
    if (v instanceof Integer) {
      return ((Integer) v).longValue();
    }
    if (v instanceof List) {
      Map<String, Object> m = new HashMap<>();
      for (Object o : (List<?>) v) {
        m.put(String.valueOf(m.size()), o);
      }
      v = m;
    }
    if (v instanceof Map) {
      TreeMap<String, Object> t = new TreeMap<>(ORDER);
      for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
        Object c = tree(e.getValue());
        if (c != null) {
          t.put(String.valueOf(e.getKey()), c);
        }
      }
      return t.isEmpty() ? null : t;
    }
    if (v == null || v instanceof String || v instanceof Boolean || v instanceof Number) {
      return v;
    }
    return tree(MAPPER.convertValue(v, Object.class));
  }

  static Object plain(Object node) {
    if (!(node instanceof Map)) {
      return node;
    }
    Map<String, Object> m = children(node);
    int max = -1;
    for (String k : m.keySet()) {
      Integer i = index(k);
      max = i == null ? Integer.MAX_VALUE : Math.max(max, i);
    }
    if (max < 2 * m.size()) {
      List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
      m.forEach((k, v) -> list.set(index(k), plain(v)));
      return list;
    }
    Map<String, Object> map = new HashMap<>();
    m.forEach((k, v) -> map.put(k, plain(v)));
    return map;
  }

  private static Integer index(String key) {
    return key.matches("0|[1-9]\\d{0,8}") ? Integer.valueOf(key) : null;
  }

  private static com.fasterxml.jackson.databind.PropertyName name(Annotated a) {
    PropertyName p = a.getAnnotation(PropertyName.class);
    return p == null ? null : com.fasterxml.jackson.databind.PropertyName.construct(p.value());
  }

  private static final class Listening {
    final String path;
    final Object listener;
    Object last = this;

    Listening(String path, Object listener) {
      this.path = path;
      this.listener = listener;
    }
  }
}
