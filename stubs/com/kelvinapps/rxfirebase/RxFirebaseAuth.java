// Stand-in for RxFirebase's auth calls (RxJava 1) over the Firebase Auth stand-in.
package com.kelvinapps.rxfirebase;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import rx.Observable;

public class RxFirebaseAuth {
  public static Observable<AuthResult> signInAnonymously(FirebaseAuth auth) {
    return Observable.fromCallable(auth::signInAnonymously);
  }
}
