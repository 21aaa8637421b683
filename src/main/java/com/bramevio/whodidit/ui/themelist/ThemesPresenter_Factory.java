/*
 * Produces ThemesPresenter objects. get() draws a DataManager and an AnalyticsManager from the two
 * Providers and passes them to the constructor in that order, and the static create() builds a
 * factory around those providers.
 */
package com.bramevio.whodidit.ui.themelist;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemesPresenter_Factory implements Factory<ThemesPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ThemesPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ThemesPresenter get() {
    // Each call returns a new presenter; whether its dependencies are shared depends on the
    // Providers that were passed in.
    return new ThemesPresenter(
        dataManagerProvider.get(),
        analyticsManagerProvider.get()
    );
  }

  public static Factory<ThemesPresenter> create(Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ThemesPresenter_Factory(dataManagerProvider, analyticsManagerProvider);
  }
}
