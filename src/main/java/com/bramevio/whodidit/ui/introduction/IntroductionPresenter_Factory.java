/*
 * Creates IntroductionPresenter objects: get reads a DataManager, a GameManager and an
 * AnalyticsManager from the three held providers and passes them to the presenter's constructor in
 * that order, and create is the static counterpart of the constructor.
 */
package com.bramevio.whodidit.ui.introduction;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.data.GameManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntroductionPresenter_Factory implements Factory<IntroductionPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<GameManager> gameManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public IntroductionPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<GameManager> gameManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Providers are only stored here; nothing is resolved until get is called.
    this.dataManagerProvider = dataManagerProvider;
    this.gameManagerProvider = gameManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public IntroductionPresenter get() {
    // Arguments are resolved left to right, so a failing GameManager provider leaves the
    // DataManager already fetched but no presenter built.
    return new IntroductionPresenter(
        dataManagerProvider.get(), gameManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static Factory<IntroductionPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<GameManager> gameManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new IntroductionPresenter_Factory(
        dataManagerProvider, gameManagerProvider, analyticsManagerProvider);
  }
}
