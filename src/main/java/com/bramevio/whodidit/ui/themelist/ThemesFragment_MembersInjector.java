/*
 * Fills a ThemesFragment's presenter field. injectMembers fetches a ThemesPresenter from the held
 * Provider and passes it to the static injectPresenter, which is a bare assignment that can also
 * be used on its own.
 */
package com.bramevio.whodidit.ui.themelist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemesFragment_MembersInjector implements MembersInjector<ThemesFragment> {
  private final Provider<ThemesPresenter> presenterProvider;

  public ThemesFragment_MembersInjector(Provider<ThemesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThemesFragment> create(
      Provider<ThemesPresenter> presenterProvider) {
    return new ThemesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ThemesFragment instance) {
    // Overwrites any presenter already set on the fragment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ThemesFragment instance, ThemesPresenter presenter) {
    instance.presenter = presenter;
  }
}
