/*
 * Builds ThemeDetailPresenter objects on demand. get() takes a DataManager and an AnalyticsManager
 * from their Providers and passes them to the constructor in that order, and the static create()
 * wraps both providers in a new factory.
 */
package com.bramevio.whodidit.ui.themedetail;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeDetailPresenter_Factory implements Factory<ThemeDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ThemeDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ThemeDetailPresenter get() {
    // Every get() call constructs a new presenter, because this factory caches no instance;
    // whether the dependencies are shared depends on the Providers supplied.
    return new ThemeDetailPresenter(
        dataManagerProvider.get(),
        analyticsManagerProvider.get()
    );
  }

  public static Factory<ThemeDetailPresenter> create(Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ThemeDetailPresenter_Factory(dataManagerProvider, analyticsManagerProvider);
  }
}
