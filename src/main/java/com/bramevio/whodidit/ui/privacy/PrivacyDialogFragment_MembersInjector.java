/*
 * Gives a PrivacyDialogFragment its privacyPresenter field. create stores a PrivacyPresenter
 * provider, and injectMembers draws one presenter from it and writes the field. This must happen
 * before the fragment uses the presenter.
 */
package com.bramevio.whodidit.ui.privacy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyDialogFragment_MembersInjector implements MembersInjector<PrivacyDialogFragment> {
  private final Provider<PrivacyPresenter> privacyPresenterProvider;

  public PrivacyDialogFragment_MembersInjector(
      Provider<PrivacyPresenter> privacyPresenterProvider) {
    this.privacyPresenterProvider = privacyPresenterProvider;
  }

  public static MembersInjector<PrivacyDialogFragment> create(
      Provider<PrivacyPresenter> privacyPresenterProvider) {
    return new PrivacyDialogFragment_MembersInjector(privacyPresenterProvider);
  }

  @Override
  public void injectMembers(PrivacyDialogFragment instance) {
    injectPrivacyPresenter(instance, privacyPresenterProvider.get());
  }

  /**
   * Assigns straight to the field, so that field cannot be private. Callers that already hold a
   * presenter can skip the provider.
   */
  public static void injectPrivacyPresenter(PrivacyDialogFragment instance,
      PrivacyPresenter privacyPresenter) {
    instance.privacyPresenter = privacyPresenter;
  }
}
