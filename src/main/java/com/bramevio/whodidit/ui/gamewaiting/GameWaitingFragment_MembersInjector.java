/*
 * Hands a GameWaitingFragment its GameWaitingPresenter: injectMembers takes one presenter from the
 * provider, and injectPresenter writes it into the fragment's presenter field.
 */
package com.bramevio.whodidit.ui.gamewaiting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameWaitingFragment_MembersInjector implements MembersInjector<GameWaitingFragment> {
  private final Provider<GameWaitingPresenter> presenterProvider;

  public GameWaitingFragment_MembersInjector(Provider<GameWaitingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GameWaitingFragment> create(
      Provider<GameWaitingPresenter> presenterProvider) {
    return new GameWaitingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GameWaitingFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Being static, this can set the presenter without an injector instance; it overwrites any
   * presenter already in the field.
   */
  public static void injectPresenter(
      GameWaitingFragment instance, GameWaitingPresenter presenter) {
    instance.presenter = presenter;
  }
}
