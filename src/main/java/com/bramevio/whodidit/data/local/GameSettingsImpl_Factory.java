/*
 * Dagger factory that wraps the SharedPreferences obtained from its provider in a new
 * GameSettingsImpl each time get() is called. create is a static shortcut for the constructor.
 */
package com.bramevio.whodidit.data.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameSettingsImpl_Factory implements Factory<GameSettingsImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GameSettingsImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GameSettingsImpl get() {
    // Preferences are resolved per call, not when the factory is constructed.
    return new GameSettingsImpl(sharedPreferencesProvider.get());
  }

  public static Factory<GameSettingsImpl> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GameSettingsImpl_Factory(sharedPreferencesProvider);
  }
}
