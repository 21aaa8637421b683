/*
 * Sets up an IntroductionFragment by pulling one IntroductionPresenter from the provider in
 * injectMembers and storing it through injectPresenter in the fragment's presenter field.
 */
package com.bramevio.whodidit.ui.introduction;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroductionFragment_MembersInjector implements MembersInjector<IntroductionFragment> {
  private final Provider<IntroductionPresenter> presenterProvider;

  public IntroductionFragment_MembersInjector(Provider<IntroductionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IntroductionFragment> create(
      Provider<IntroductionPresenter> presenterProvider) {
    return new IntroductionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IntroductionFragment instance) {
    // The provider is called before the field write, so a null instance throws
    // NullPointerException only after a presenter has already been obtained.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      IntroductionFragment instance, IntroductionPresenter presenter) {
    instance.presenter = presenter;
  }
}
