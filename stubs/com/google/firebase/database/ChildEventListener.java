// Stand-in for Firebase's ChildEventListener: told of children added, changed and removed at a path.
package com.google.firebase.database;

public interface ChildEventListener {
  void onChildAdded(DataSnapshot snapshot);

  void onChildChanged(DataSnapshot snapshot);

  void onChildRemoved(DataSnapshot snapshot);
}
