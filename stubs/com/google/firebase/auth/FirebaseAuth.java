// Stand-in for Firebase Auth: anonymous sign-in always succeeds.
package com.google.firebase.auth;

public class FirebaseAuth {
  private static final FirebaseAuth INSTANCE = new FirebaseAuth();

  public static FirebaseAuth getInstance() {
    return INSTANCE;
  }

  public AuthResult signInAnonymously() {
    return new AuthResult();
  }
}
