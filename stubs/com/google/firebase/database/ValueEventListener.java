// Stand-in for Firebase's ValueEventListener: told the value at a path, now and after each change.
package com.google.firebase.database;

public interface ValueEventListener {
  void onDataChange(DataSnapshot snapshot);
}
