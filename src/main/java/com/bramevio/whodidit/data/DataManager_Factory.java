/*
 * Dagger factory for DataManager that holds six providers: the remote mystery source, in-app
 * purchasing, the note repository, game settings, the update service and the device manager. Each
 * get() call resolves all six and passes the results positionally into a fresh DataManager, so
 * nothing is cached between calls. The static create method is a plain alias for the constructor.
 */
package com.bramevio.whodidit.data;

import com.bramevio.whodidit.DeviceManager;
import com.bramevio.whodidit.data.local.GameSettings;
import com.bramevio.whodidit.data.local.NoteRepository;
import com.bramevio.whodidit.data.remote.InAppPurchasing;
import com.bramevio.whodidit.data.remote.MysteriaSource;
import com.bramevio.whodidit.data.remote.ZetaUpdateService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<MysteriaSource> mysteriaSourceProvider;

  private final Provider<InAppPurchasing> inAppPurchasingProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<GameSettings> gameSettingsProvider;

  private final Provider<ZetaUpdateService> zetaUpdateServiceProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  /**
   * Providers are only stored here; none is asked for a value until get() runs.
   */
  public DataManager_Factory(Provider<MysteriaSource> mysteriaSourceProvider,
      Provider<InAppPurchasing> inAppPurchasingProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<GameSettings> gameSettingsProvider,
      Provider<ZetaUpdateService> zetaUpdateServiceProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.mysteriaSourceProvider = mysteriaSourceProvider;
    this.inAppPurchasingProvider = inAppPurchasingProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.gameSettingsProvider = gameSettingsProvider;
    this.zetaUpdateServiceProvider = zetaUpdateServiceProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public DataManager get() {
    // Providers are resolved left to right in constructor-parameter order, so any provider whose
    // get() has side effects runs in exactly this sequence.
    return new DataManager(mysteriaSourceProvider.get(), inAppPurchasingProvider.get(), noteRepositoryProvider.get(), gameSettingsProvider.get(), zetaUpdateServiceProvider.get(), deviceManagerProvider.get());
  }

  /**
   * Takes its arguments in the same order as the constructor and returns the result typed as the
   * Factory interface.
   */
  public static Factory<DataManager> create(Provider<MysteriaSource> mysteriaSourceProvider,
      Provider<InAppPurchasing> inAppPurchasingProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<GameSettings> gameSettingsProvider,
      Provider<ZetaUpdateService> zetaUpdateServiceProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new DataManager_Factory(mysteriaSourceProvider, inAppPurchasingProvider, noteRepositoryProvider, gameSettingsProvider, zetaUpdateServiceProvider, deviceManagerProvider);
  }
}
