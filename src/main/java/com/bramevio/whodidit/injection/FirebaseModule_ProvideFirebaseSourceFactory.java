/*
 * Produces the MysteriaSource by resolving a FirebaseAuth and a DatabaseReference from their
 * providers and passing both to FirebaseModule.provideFirebaseSource. Every get() resolves both
 * providers again, auth first, and calls the module again, so whether callers share one source
 * depends on the providers supplied to create and on any scoping wrapped around this factory. A
 * null from the module fails with NullPointerException, and create is a static shorthand for the
 * constructor.
 */
package com.bramevio.whodidit.injection;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.bramevio.whodidit.data.remote.MysteriaSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseModule_ProvideFirebaseSourceFactory implements Factory<MysteriaSource> {
  private final FirebaseModule module;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<DatabaseReference> databaseReferenceProvider;

  public FirebaseModule_ProvideFirebaseSourceFactory(
      FirebaseModule module,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<DatabaseReference> databaseReferenceProvider) {
    this.module = module;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.databaseReferenceProvider = databaseReferenceProvider;
  }

  /**
   * If either provider throws, the module is never called; the database reference is resolved only
   * after the auth provider succeeds.
   */
  @Override
  public MysteriaSource get() {
    return Preconditions.checkNotNull(
        module.provideFirebaseSource(firebaseAuthProvider.get(), databaseReferenceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MysteriaSource> create(
      FirebaseModule module,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<DatabaseReference> databaseReferenceProvider) {
    return new FirebaseModule_ProvideFirebaseSourceFactory(
        module, firebaseAuthProvider, databaseReferenceProvider);
  }
}
