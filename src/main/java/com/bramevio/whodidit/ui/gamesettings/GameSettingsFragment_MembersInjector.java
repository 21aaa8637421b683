/*
 * Injects a GameSettingsPresenter into a GameSettingsFragment: injectMembers fetches one presenter
 * from the provider held since construction and hands it to injectPresenter, which sets the
 * fragment's field.
 */
package com.bramevio.whodidit.ui.gamesettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameSettingsFragment_MembersInjector implements MembersInjector<GameSettingsFragment> {
  private final Provider<GameSettingsPresenter> presenterProvider;

  public GameSettingsFragment_MembersInjector(Provider<GameSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GameSettingsFragment> create(
      Provider<GameSettingsPresenter> presenterProvider) {
    return new GameSettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GameSettingsFragment instance) {
    // Nothing is cached in this class; the provider is asked on every injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      GameSettingsFragment instance, GameSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
