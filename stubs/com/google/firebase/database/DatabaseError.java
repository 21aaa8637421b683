// Stand-in for Firebase's DatabaseError: the in-memory database never fails, so none is ever made.
package com.google.firebase.database;

public interface DatabaseError {
  String getMessage();
}
