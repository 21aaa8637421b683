/*
 * Produces GameWaitingPresenter objects by reading a DataManager, a GameManager and an
 * AnalyticsManager from three providers and passing them, in that order, to the presenter's
 * constructor; create offers the same construction through a static method.
 */
package com.bramevio.whodidit.ui.gamewaiting;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.data.GameManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameWaitingPresenter_Factory implements Factory<GameWaitingPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<GameManager> gameManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public GameWaitingPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<GameManager> gameManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.gameManagerProvider = gameManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public GameWaitingPresenter get() {
    // Every get call resolves all three providers afresh, so whether two presenters share a
    // DataManager or GameManager depends on how those providers scope their instances, not on this
    // factory.
    return new GameWaitingPresenter(
        dataManagerProvider.get(), gameManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static Factory<GameWaitingPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<GameManager> gameManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // The three parameters have distinct types, so a mismatch with the constructor shows up as a
    // compile error.
    return new GameWaitingPresenter_Factory(
        dataManagerProvider, gameManagerProvider, analyticsManagerProvider);
  }
}
