/*
 * Creates a CharacterDetailPresenter on each get from a DataManager and an AnalyticsManager;
 * unlike the other presenter factories shown, no GameManager is involved.
 */
package com.bramevio.whodidit.ui.characterdetail;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CharacterDetailPresenter_Factory implements Factory<CharacterDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public CharacterDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public CharacterDetailPresenter get() {
    // Both providers are queried per call, data manager first, so nothing is shared between
    // presenters unless the providers return shared instances.
    return new CharacterDetailPresenter(dataManagerProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Same as the constructor, handing back the instance typed as Factory.
   */
  public static Factory<CharacterDetailPresenter> create(Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CharacterDetailPresenter_Factory(dataManagerProvider, analyticsManagerProvider);
  }
}
