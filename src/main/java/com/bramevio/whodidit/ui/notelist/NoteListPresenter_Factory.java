/*
 * Builds a NoteListPresenter from an analytics provider and a data provider whenever get is
 * called. The providers are stored at construction and only called inside get, so building the
 * factory creates neither manager.
 */
package com.bramevio.whodidit.ui.notelist;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteListPresenter_Factory implements Factory<NoteListPresenter> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  public NoteListPresenter_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NoteListPresenter get() {
    // Each call yields a separate presenter. The order follows the NoteListPresenter constructor:
    // analytics first, then data.
    return new NoteListPresenter(analyticsManagerProvider.get(), dataManagerProvider.get());
  }

  public static Factory<NoteListPresenter> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    return new NoteListPresenter_Factory(analyticsManagerProvider, dataManagerProvider);
  }
}
