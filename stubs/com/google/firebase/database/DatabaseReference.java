// Stand-in for Firebase's DatabaseReference: a path into the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class DatabaseReference {
  private final FirebaseDatabase database;
  final String path;

  DatabaseReference(FirebaseDatabase database, String path) {
    this.database = database;
    this.path = path;
  }

  public DatabaseReference child(String path) {
    // Joins the paths with no check, unlike Firebase, which throws DatabaseException on a path
    // holding '.', '#', '$', '[' or ']'.
    return new DatabaseReference(database, this.path + "/" + path);
  }

  public void setValue(Object value, CompletionListener listener) {
    updateChildren(Collections.singletonMap("", value), listener);
  }

  public void updateChildren(Map<String, Object> values, CompletionListener listener) {
    database.write(this, values, listener);
  }

  public void removeValue(CompletionListener listener) {
    setValue(null, listener);
  }

  public void addListenerForSingleValueEvent(ValueEventListener listener) {
    database.once(path, listener);
  }

  public void addValueEventListener(ValueEventListener listener) {
    database.listen(path, listener);
  }

  public void addChildEventListener(ChildEventListener listener) {
    database.listen(path, listener);
  }

  public void removeEventListener(Object listener) {
    database.unlisten(listener);
  }

  public interface CompletionListener {
    void onComplete(DatabaseError error, DatabaseReference ref);
  }
}
