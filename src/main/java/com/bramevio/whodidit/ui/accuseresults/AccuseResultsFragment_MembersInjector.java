/*
 * Sets the presenter field of an AccuseResultsFragment from an AccuseResultsPresenter provider.
 */
package com.bramevio.whodidit.ui.accuseresults;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class AccuseResultsFragment_MembersInjector implements MembersInjector<AccuseResultsFragment> {
  private final Provider<AccuseResultsPresenter> presenterProvider;

  public AccuseResultsFragment_MembersInjector(
      Provider<AccuseResultsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccuseResultsFragment> create(
      Provider<AccuseResultsPresenter> presenterProvider) {
    return new AccuseResultsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccuseResultsFragment instance) {
    // The provider is consulted on every call, so the fragment receives whatever instance it
    // yields at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static hook for assigning a given presenter without a provider; it writes the field directly
   * with no null check, so a null argument is stored as is.
   */
  public static void injectPresenter(AccuseResultsFragment instance,
      AccuseResultsPresenter presenter) {
    instance.presenter = presenter;
  }
}
