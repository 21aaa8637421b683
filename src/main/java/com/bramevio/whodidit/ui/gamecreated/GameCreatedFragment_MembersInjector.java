/*
 * Supplies a GameCreatedFragment with its presenter: injectMembers pulls one GameCreatedPresenter
 * from the held provider and passes it to injectPresenter, which stores it in the fragment's
 * presenter field.
 */
package com.bramevio.whodidit.ui.gamecreated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameCreatedFragment_MembersInjector implements MembersInjector<GameCreatedFragment> {
  private final Provider<GameCreatedPresenter> presenterProvider;

  public GameCreatedFragment_MembersInjector(Provider<GameCreatedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GameCreatedFragment> create(
      Provider<GameCreatedPresenter> presenterProvider) {
    return new GameCreatedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GameCreatedFragment instance) {
    // The provider is asked again on each call, so injecting the same fragment twice replaces its
    // presenter with whatever the provider returns at that time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      GameCreatedFragment instance, GameCreatedPresenter presenter) {
    instance.presenter = presenter;
  }
}
