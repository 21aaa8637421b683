/*
 * Constructs SettingsPresenter instances from three stored providers: data manager, user settings
 * and analytics. get resolves all three at call time and passes them in constructor order. create
 * is a static shorthand for the constructor.
 */
package com.bramevio.whodidit.ui.settings;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.data.local.UserSettings;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SettingsPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Every call returns a new presenter. Whether presenters share the data manager, settings or
    // analytics object depends on how those providers are scoped.
    return new SettingsPresenter(dataManagerProvider.get(), userSettingsProvider.get(), analyticsManagerProvider.get());
  }

  public static Factory<SettingsPresenter> create(Provider<DataManager> dataManagerProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SettingsPresenter_Factory(dataManagerProvider, userSettingsProvider, analyticsManagerProvider);
  }
}
