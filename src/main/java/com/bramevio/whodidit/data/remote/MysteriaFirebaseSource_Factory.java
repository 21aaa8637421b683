/*
 * Builds MysteriaFirebaseSource objects for Dagger from a FirebaseAuth provider and a
 * DatabaseReference provider captured at construction. get() asks each provider for a value, auth
 * first, and constructs a new source on every call, so any caching must come from the providers or
 * from a wrapper around this factory.
 */
package com.bramevio.whodidit.data.remote;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MysteriaFirebaseSource_Factory implements Factory<MysteriaFirebaseSource> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<DatabaseReference> databaseReferenceProvider;

  public MysteriaFirebaseSource_Factory(
      Provider<FirebaseAuth> authProvider,
      Provider<DatabaseReference> databaseReferenceProvider) {
    this.authProvider = authProvider;
    this.databaseReferenceProvider = databaseReferenceProvider;
  }

  @Override
  public MysteriaFirebaseSource get() {
    return new MysteriaFirebaseSource(authProvider.get(), databaseReferenceProvider.get());
  }

  /**
   * Static shortcut equivalent to calling the constructor with the same two providers.
   */
  public static Factory<MysteriaFirebaseSource> create(
      Provider<FirebaseAuth> authProvider,
      Provider<DatabaseReference> databaseReferenceProvider) {
    return new MysteriaFirebaseSource_Factory(authProvider, databaseReferenceProvider);
  }
}
