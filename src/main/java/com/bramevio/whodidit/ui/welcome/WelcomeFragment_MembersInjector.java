/*
 * Injects a WelcomePresenter into a WelcomeFragment. injectMembers requests one from the Provider
 * and passes it to the static injectPresenter, which only assigns the field and can be called
 * directly with a ready presenter.
 */
package com.bramevio.whodidit.ui.welcome;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private final Provider<WelcomePresenter> presenterProvider;

  public WelcomeFragment_MembersInjector(Provider<WelcomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelcomeFragment> create(
      Provider<WelcomePresenter> presenterProvider) {
    return new WelcomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WelcomeFragment instance, WelcomePresenter presenter) {
    // There is no null check, so a null presenter is stored as it is.
    instance.presenter = presenter;
  }
}
