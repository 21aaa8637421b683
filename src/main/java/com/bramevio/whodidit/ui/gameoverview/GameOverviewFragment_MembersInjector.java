/*
 * Gives a GameOverviewFragment its presenter: injectMembers takes one GameOverviewPresenter from
 * the stored provider and assigns it through injectPresenter.
 */
package com.bramevio.whodidit.ui.gameoverview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameOverviewFragment_MembersInjector implements MembersInjector<GameOverviewFragment> {
  private final Provider<GameOverviewPresenter> presenterProvider;

  public GameOverviewFragment_MembersInjector(Provider<GameOverviewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GameOverviewFragment> create(
      Provider<GameOverviewPresenter> presenterProvider) {
    return new GameOverviewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GameOverviewFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      GameOverviewFragment instance, GameOverviewPresenter presenter) {
    // The field is written directly, so the fragment's presenter field must be visible within this
    // package, and a null instance fails here with a NullPointerException.
    instance.presenter = presenter;
  }
}
