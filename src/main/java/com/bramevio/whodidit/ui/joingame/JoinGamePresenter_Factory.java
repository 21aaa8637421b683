/*
 * Builds JoinGamePresenter objects from a DataManager provider and an AnalyticsManager provider;
 * get resolves both and calls the two-argument presenter constructor, and create returns a new
 * factory for the same pair.
 */
package com.bramevio.whodidit.ui.joingame;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinGamePresenter_Factory implements Factory<JoinGamePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public JoinGamePresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public JoinGamePresenter get() {
    // Both providers are asked again on each get call, the data manager first.
    return new JoinGamePresenter(dataManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static Factory<JoinGamePresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new JoinGamePresenter_Factory(dataManagerProvider, analyticsManagerProvider);
  }
}
