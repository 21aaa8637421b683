/*
 * Builds NotePresenter instances on demand from three providers stored at construction. create and
 * the constructor are interchangeable entry points. get resolves each dependency at the moment of
 * the call, not when the factory is made.
 */
package com.bramevio.whodidit.ui.note;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.data.GameManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotePresenter_Factory implements Factory<NotePresenter> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<GameManager> gameManagerProvider;

  public NotePresenter_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DataManager> dataManagerProvider, Provider<GameManager> gameManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.gameManagerProvider = gameManagerProvider;
  }

  @Override
  public NotePresenter get() {
    // The argument order must match the NotePresenter constructor: analytics, then data, then
    // game. Each get asks every provider afresh, so each call builds a new presenter. Whether the
    // managers are shared depends on the providers.
    return new NotePresenter(analyticsManagerProvider.get(), dataManagerProvider.get(), gameManagerProvider.get());
  }

  public static Factory<NotePresenter> create(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DataManager> dataManagerProvider, Provider<GameManager> gameManagerProvider) {
    return new NotePresenter_Factory(analyticsManagerProvider, dataManagerProvider, gameManagerProvider);
  }
}
