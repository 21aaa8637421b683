/*
 * Assigns a TutorialPresenter to a TutorialFragment's presenter field. injectMembers takes the
 * presenter from the Provider, and the static injectPresenter does the assignment for callers that
 * already hold one.
 */
package com.bramevio.whodidit.ui.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialFragment_MembersInjector implements MembersInjector<TutorialFragment> {
  private final Provider<TutorialPresenter> presenterProvider;

  public TutorialFragment_MembersInjector(Provider<TutorialPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TutorialFragment> create(
      Provider<TutorialPresenter> presenterProvider) {
    return new TutorialFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TutorialFragment instance) {
    // Asks the Provider for a presenter each time a fragment is injected.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TutorialFragment instance, TutorialPresenter presenter) {
    instance.presenter = presenter;
  }
}
