/*
 * Dagger factory that wraps the SharedPreferences obtained from its provider in a new
 * UserSettingsImpl each time get() is called. create is a static shortcut for the constructor.
 */
package com.bramevio.whodidit.data.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSettingsImpl_Factory implements Factory<UserSettingsImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserSettingsImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserSettingsImpl get() {
    // Preferences are resolved per call, not when the factory is constructed.
    return new UserSettingsImpl(sharedPreferencesProvider.get());
  }

  public static Factory<UserSettingsImpl> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserSettingsImpl_Factory(sharedPreferencesProvider);
  }
}
