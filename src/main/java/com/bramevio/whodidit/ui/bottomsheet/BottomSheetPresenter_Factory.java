/*
 * Returns a newly constructed BottomSheetPresenter from each get, built from a DataManager,
 * GameManager and AnalyticsManager read from three providers.
 */
package com.bramevio.whodidit.ui.bottomsheet;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.data.GameManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomSheetPresenter_Factory implements Factory<BottomSheetPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<GameManager> gameManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BottomSheetPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<GameManager> gameManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.gameManagerProvider = gameManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BottomSheetPresenter get() {
    // Providers run in argument order, data then game then analytics; if any throws, no presenter
    // is built and the exception propagates from get.
    return new BottomSheetPresenter(
        dataManagerProvider.get(), gameManagerProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same providers in the same order.
   */
  public static Factory<BottomSheetPresenter> create(Provider<DataManager> dataManagerProvider,
      Provider<GameManager> gameManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BottomSheetPresenter_Factory(
        dataManagerProvider, gameManagerProvider, analyticsManagerProvider);
  }
}
