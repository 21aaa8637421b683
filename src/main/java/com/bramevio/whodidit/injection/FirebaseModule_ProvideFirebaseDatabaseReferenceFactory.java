/*
 * Supplies a DatabaseReference by asking the FirebaseModule again on every get(), with nothing
 * cached in this class. If the module returns null, the result becomes a NullPointerException
 * carrying the message shown.
 */
package com.bramevio.whodidit.injection;

import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFirebaseDatabaseReferenceFactory
    implements Factory<DatabaseReference> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebaseDatabaseReferenceFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public DatabaseReference get() {
    return Preconditions.checkNotNull(
        module.provideFirebaseDatabaseReference(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseReference> create(FirebaseModule module) {
    return new FirebaseModule_ProvideFirebaseDatabaseReferenceFactory(module);
  }
}
