/*
 * Builds GameCreatedPresenter instances by reading a DataManager and an AnalyticsManager from its
 * two providers and passing them to the presenter's constructor; create is a static shortcut to
 * the same constructor.
 */
package com.bramevio.whodidit.ui.gamecreated;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameCreatedPresenter_Factory implements Factory<GameCreatedPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public GameCreatedPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public GameCreatedPresenter get() {
    // Providers are read in argument order, data manager first, on every get call, so each
    // presenter receives whatever instances those providers hand out at that moment.
    return new GameCreatedPresenter(dataManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static Factory<GameCreatedPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new GameCreatedPresenter_Factory(dataManagerProvider, analyticsManagerProvider);
  }
}
