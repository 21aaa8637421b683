/*
 * Creates GameOverviewPresenter objects from a DataManager provider and an AnalyticsManager
 * provider; get resolves both and calls the presenter's two-argument constructor, and create wraps
 * the factory constructor for static use.
 */
package com.bramevio.whodidit.ui.gameoverview;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameOverviewPresenter_Factory implements Factory<GameOverviewPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public GameOverviewPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public GameOverviewPresenter get() {
    // The argument order must match GameOverviewPresenter's constructor parameters, and both
    // providers are queried anew on each get call.
    return new GameOverviewPresenter(dataManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static Factory<GameOverviewPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new GameOverviewPresenter_Factory(dataManagerProvider, analyticsManagerProvider);
  }
}
