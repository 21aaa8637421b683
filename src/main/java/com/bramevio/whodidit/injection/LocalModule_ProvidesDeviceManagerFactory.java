/*
 * Produces a DeviceManager by resolving GameSettings from its provider and passing it to
 * LocalModule.providesDeviceManager. Each get() repeats the lookup and the module call, and a null
 * result throws NullPointerException. DaggerGameComponent builds its DeviceManager with the
 * constructor directly, from the application component's game settings.
 */
package com.bramevio.whodidit.injection;

import com.bramevio.whodidit.DeviceManager;
import com.bramevio.whodidit.data.local.GameSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvidesDeviceManagerFactory implements Factory<DeviceManager> {
  private final LocalModule module;

  private final Provider<GameSettings> gameSettingsProvider;

  public LocalModule_ProvidesDeviceManagerFactory(
      LocalModule module, Provider<GameSettings> gameSettingsProvider) {
    this.module = module;
    this.gameSettingsProvider = gameSettingsProvider;
  }

  @Override
  public DeviceManager get() {
    return Preconditions.checkNotNull(
        module.providesDeviceManager(gameSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceManager> create(
      LocalModule module, Provider<GameSettings> gameSettingsProvider) {
    return new LocalModule_ProvidesDeviceManagerFactory(module, gameSettingsProvider);
  }
}
