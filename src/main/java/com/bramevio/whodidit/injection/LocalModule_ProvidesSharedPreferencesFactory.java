/*
 * Supplies SharedPreferences by taking a Context from a provider and passing it to LocalModule's
 * providesSharedPreferences. The module and the provider are both held from construction, and each
 * get() repeats both calls.
 */
package com.bramevio.whodidit.injection;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvidesSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final LocalModule module;

  /**
   * Resolved on every get(), so a Context is only fetched when preferences are requested.
   */
  private final Provider<Context> contextProvider;

  public LocalModule_ProvidesSharedPreferencesFactory(
      LocalModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesSharedPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      LocalModule module, Provider<Context> contextProvider) {
    return new LocalModule_ProvidesSharedPreferencesFactory(module, contextProvider);
  }
}
