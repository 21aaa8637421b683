/*
 * Writes a ClueDetailPresenter, imported from the cluedetail package, into the presenter field of
 * ClueDetailFragment. injectMembers takes a fresh value from the stored provider each time it is
 * invoked on a fragment.
 */
package com.bramevio.whodidit.ui.round;

import com.bramevio.whodidit.ui.cluedetail.ClueDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClueDetailFragment_MembersInjector implements MembersInjector<ClueDetailFragment> {
  private final Provider<ClueDetailPresenter> presenterProvider;

  public ClueDetailFragment_MembersInjector(Provider<ClueDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClueDetailFragment> create(
      Provider<ClueDetailPresenter> presenterProvider) {
    return new ClueDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClueDetailFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A direct field write, usable without a provider when a presenter is already at hand.
   */
  public static void injectPresenter(ClueDetailFragment instance,
      ClueDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
