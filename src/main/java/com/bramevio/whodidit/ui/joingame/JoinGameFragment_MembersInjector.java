/*
 * Gives a JoinGameFragment its JoinGamePresenter: injectMembers takes one presenter from the
 * provider, and injectPresenter assigns it to the fragment's presenter field.
 */
package com.bramevio.whodidit.ui.joingame;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinGameFragment_MembersInjector implements MembersInjector<JoinGameFragment> {
  private final Provider<JoinGamePresenter> presenterProvider;

  public JoinGameFragment_MembersInjector(Provider<JoinGamePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<JoinGameFragment> create(
      Provider<JoinGamePresenter> presenterProvider) {
    return new JoinGameFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(JoinGameFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(JoinGameFragment instance, JoinGamePresenter presenter) {
    // The field is written directly, so it must stay visible to this package.
    instance.presenter = presenter;
  }
}
