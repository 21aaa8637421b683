/*
 * Creates RoundPresenter objects from data, game and analytics providers captured at construction.
 * Nothing is fetched from those providers until get is invoked. Each call fetches from all three
 * before building a new presenter.
 */
package com.bramevio.whodidit.ui.round;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.data.GameManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoundPresenter_Factory implements Factory<RoundPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<GameManager> gameManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public RoundPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<GameManager> gameManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.gameManagerProvider = gameManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public RoundPresenter get() {
    // The order is data, game, analytics, unlike NotePresenter_Factory, which passes analytics
    // first. Reordering the arguments here would break the RoundPresenter constructor call.
    return new RoundPresenter(dataManagerProvider.get(), gameManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static Factory<RoundPresenter> create(Provider<DataManager> dataManagerProvider,
      Provider<GameManager> gameManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new RoundPresenter_Factory(dataManagerProvider, gameManagerProvider, analyticsManagerProvider);
  }
}
