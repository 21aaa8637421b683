/*
 * Dagger factory that builds a new DeviceManager on each get() call, resolving its GameSettings
 * dependency from the provider at that moment rather than when the factory is built.
 */
package com.bramevio.whodidit;

import com.bramevio.whodidit.data.local.GameSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceManager_Factory implements Factory<DeviceManager> {
  private final Provider<GameSettings> gameSettingsProvider;

  public DeviceManager_Factory(Provider<GameSettings> gameSettingsProvider) {
    this.gameSettingsProvider = gameSettingsProvider;
  }

  @Override
  public DeviceManager get() {
    // Nothing is cached here, so every call yields a separate DeviceManager instance.
    return new DeviceManager(gameSettingsProvider.get());
  }

  public static Factory<DeviceManager> create(Provider<GameSettings> gameSettingsProvider) {
    return new DeviceManager_Factory(gameSettingsProvider);
  }
}
