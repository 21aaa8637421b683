/*
 * Sets the presenter field on a ThemeDetailFragment. injectMembers takes one ThemeDetailPresenter
 * from the held Provider and hands it to the static injectPresenter, which only assigns the field,
 * so a caller that already has a presenter can call it directly.
 */
package com.bramevio.whodidit.ui.themedetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeDetailFragment_MembersInjector implements MembersInjector<ThemeDetailFragment> {
  private final Provider<ThemeDetailPresenter> presenterProvider;

  public ThemeDetailFragment_MembersInjector(Provider<ThemeDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThemeDetailFragment> create(
      Provider<ThemeDetailPresenter> presenterProvider) {
    return new ThemeDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ThemeDetailFragment instance) {
    // Calls get() on every injection, so whether two fragments share a presenter depends on the
    // Provider that was passed in.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ThemeDetailFragment instance,
      ThemeDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
