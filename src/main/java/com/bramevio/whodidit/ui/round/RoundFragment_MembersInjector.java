/*
 * Gives a RoundFragment its RoundPresenter. create keeps the provider, and injectMembers fetches a
 * presenter and stores it in the fragment's presenter field.
 */
package com.bramevio.whodidit.ui.round;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoundFragment_MembersInjector implements MembersInjector<RoundFragment> {
  private final Provider<RoundPresenter> presenterProvider;

  public RoundFragment_MembersInjector(Provider<RoundPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RoundFragment> create(
      Provider<RoundPresenter> presenterProvider) {
    return new RoundFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RoundFragment instance) {
    // Until this runs, the fragment's presenter field keeps whatever value it held before.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RoundFragment instance, RoundPresenter presenter) {
    instance.presenter = presenter;
  }
}
