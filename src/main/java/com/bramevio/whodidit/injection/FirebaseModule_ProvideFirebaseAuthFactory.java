/*
 * Supplies a FirebaseAuth by calling provideFirebaseAuth on the held FirebaseModule each time
 * get() runs, and rejects a null result.
 */
package com.bramevio.whodidit.injection;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebaseAuthFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAuth get() {
    // A null from the module throws a NullPointerException carrying the message below, so null
    // never reaches an injection site.
    return Preconditions.checkNotNull(
        module.provideFirebaseAuth(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module in a new factory, and nothing is cached here.
   */
  public static Factory<FirebaseAuth> create(FirebaseModule module) {
    return new FirebaseModule_ProvideFirebaseAuthFactory(module);
  }
}
