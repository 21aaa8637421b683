/*
 * Fills the presenter field of an AccuseFragment with an AccusePresenter drawn from the held
 * provider.
 */
package com.bramevio.whodidit.ui.accuse;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class AccuseFragment_MembersInjector implements MembersInjector<AccuseFragment> {
  private final Provider<AccusePresenter> presenterProvider;

  public AccuseFragment_MembersInjector(Provider<AccusePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccuseFragment> create(
      Provider<AccusePresenter> presenterProvider) {
    return new AccuseFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccuseFragment instance) {
    // Each call draws from the provider again, so injecting the same fragment twice overwrites the
    // field with whatever the provider returns then.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a caller can set a specific presenter without a provider; it writes the field
   * directly, so that field must stay visible to this package.
   */
  public static void injectPresenter(AccuseFragment instance, AccusePresenter presenter) {
    instance.presenter = presenter;
  }
}
