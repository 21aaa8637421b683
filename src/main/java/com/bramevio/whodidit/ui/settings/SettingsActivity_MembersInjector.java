/*
 * Puts a SettingsPresenter into the presenter field of a SettingsActivity. create wraps the
 * provider, and injectMembers draws one presenter and assigns it. The activity needs this done
 * before it calls the presenter.
 */
package com.bramevio.whodidit.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsActivity_MembersInjector(Provider<SettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsPresenter> presenterProvider) {
    return new SettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A static setter for callers that already have a presenter.
   */
  public static void injectPresenter(SettingsActivity instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
