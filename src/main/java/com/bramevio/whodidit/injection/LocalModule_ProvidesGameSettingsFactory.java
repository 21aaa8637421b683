/*
 * Produces GameSettings by resolving SharedPreferences from its provider and passing them to
 * LocalModule.providesGameSettings. Nothing is cached here, so each get() asks again, and a null
 * from the module becomes a NullPointerException with the stated message. The GameSettings type
 * made here is the input the DeviceManager factory expects.
 */
package com.bramevio.whodidit.injection;

import android.content.SharedPreferences;

import com.bramevio.whodidit.data.local.GameSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvidesGameSettingsFactory implements Factory<GameSettings> {
  private final LocalModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalModule_ProvidesGameSettingsFactory(
      LocalModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GameSettings get() {
    return Preconditions.checkNotNull(
        module.providesGameSettings(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GameSettings> create(
      LocalModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalModule_ProvidesGameSettingsFactory(module, sharedPreferencesProvider);
  }
}
