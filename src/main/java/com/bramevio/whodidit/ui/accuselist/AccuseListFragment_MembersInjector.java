/*
 * Assigns an AccuseListPresenter, taken from the held provider, to the listPresenter field of an
 * AccuseListFragment.
 */
package com.bramevio.whodidit.ui.accuselist;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class AccuseListFragment_MembersInjector implements MembersInjector<AccuseListFragment> {
  private final Provider<AccuseListPresenter> listPresenterProvider;

  public AccuseListFragment_MembersInjector(Provider<AccuseListPresenter> listPresenterProvider) {
    this.listPresenterProvider = listPresenterProvider;
  }

  public static MembersInjector<AccuseListFragment> create(
      Provider<AccuseListPresenter> listPresenterProvider) {
    return new AccuseListFragment_MembersInjector(listPresenterProvider);
  }

  @Override
  public void injectMembers(AccuseListFragment instance) {
    // One provider call per injection; re-injecting the same fragment overwrites the field with
    // the new value.
    injectListPresenter(instance, listPresenterProvider.get());
  }

  /**
   * Lets a caller set a chosen presenter directly; the assignment needs listPresenter to be
   * reachable from this package.
   */
  public static void injectListPresenter(AccuseListFragment instance,
      AccuseListPresenter listPresenter) {
    instance.listPresenter = listPresenter;
  }
}
