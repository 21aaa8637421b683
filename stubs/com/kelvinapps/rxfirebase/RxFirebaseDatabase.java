// Stand-in for RxFirebase's database calls (RxJava 1) over the Firebase Realtime Database stand-in.
package com.kelvinapps.rxfirebase;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.kelvinapps.rxfirebase.RxFirebaseChildEvent.EventType;

import rx.Emitter;
import rx.Observable;

/**
 * None of these observables ever errors: the stub listeners have no cancel callback, whereas
 * RxFirebase turns Firebase's onCancelled into onError.
 */
public class RxFirebaseDatabase {
  public static Observable<DataSnapshot> observeSingleValueEvent(DatabaseReference ref) {
    return Observable.create(e -> ref.addListenerForSingleValueEvent(snapshot -> {
      e.onNext(snapshot);
      e.onCompleted();
    }), Emitter.BackpressureMode.BUFFER);
  }

  public static Observable<DataSnapshot> observeValueEvent(DatabaseReference ref) {
    return Observable.create(e -> {
      ValueEventListener listener = e::onNext;
      ref.addValueEventListener(listener);
      e.setCancellation(() -> ref.removeEventListener(listener));
    }, Emitter.BackpressureMode.BUFFER);
  }

  public static Observable<RxFirebaseChildEvent<DataSnapshot>> observeChildEvent(DatabaseReference ref) {
    return Observable.create((Emitter<RxFirebaseChildEvent<DataSnapshot>> e) -> {
      ChildEventListener listener = new ChildEventListener() {
        @Override public void onChildAdded(DataSnapshot snapshot) {
          e.onNext(new RxFirebaseChildEvent<>(snapshot.getKey(), snapshot, EventType.ADDED));
        }

        @Override public void onChildChanged(DataSnapshot snapshot) {
          e.onNext(new RxFirebaseChildEvent<>(snapshot.getKey(), snapshot, EventType.CHANGED));
        }

        @Override public void onChildRemoved(DataSnapshot snapshot) {
          e.onNext(new RxFirebaseChildEvent<>(snapshot.getKey(), snapshot, EventType.REMOVED));
        }
      };
      ref.addChildEventListener(listener);
      e.setCancellation(() -> ref.removeEventListener(listener));
    }, Emitter.BackpressureMode.BUFFER);
  }
}
