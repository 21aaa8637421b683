/*
 * Injects a BottomSheetPresenter, obtained from the held provider, into a BottomSheetFragment's
 * presenter field.
 */
package com.bramevio.whodidit.ui.bottomsheet;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class BottomSheetFragment_MembersInjector implements MembersInjector<BottomSheetFragment> {
  private final Provider<BottomSheetPresenter> presenterProvider;

  public BottomSheetFragment_MembersInjector(Provider<BottomSheetPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BottomSheetFragment> create(
      Provider<BottomSheetPresenter> presenterProvider) {
    return new BottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BottomSheetFragment instance) {
    // Draws from the provider on each call rather than once at construction.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct field assignment, usable with a hand-picked presenter; it requires presenter to be
   * non-private within this package.
   */
  public static void injectPresenter(BottomSheetFragment instance,
      BottomSheetPresenter presenter) {
    instance.presenter = presenter;
  }
}
