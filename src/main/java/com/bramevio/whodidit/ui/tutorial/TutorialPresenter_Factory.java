/*
 * Creates TutorialPresenter objects from a single DataManager dependency. get() fetches the
 * DataManager from the Provider and constructs a new presenter on each call, and create() wraps a
 * provider in a new factory.
 */
package com.bramevio.whodidit.ui.tutorial;

import com.bramevio.whodidit.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialPresenter_Factory implements Factory<TutorialPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public TutorialPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TutorialPresenter get() {
    return new TutorialPresenter(
        dataManagerProvider.get()
    );
  }

  public static Factory<TutorialPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new TutorialPresenter_Factory(dataManagerProvider);
  }
}
