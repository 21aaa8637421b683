/*
 * Puts a CharacterDetailPresenter from the held provider into the presenter field of a
 * CharacterDetailFragment.
 */
package com.bramevio.whodidit.ui.characterdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class CharacterDetailFragment_MembersInjector implements MembersInjector<CharacterDetailFragment> {
  private final Provider<CharacterDetailPresenter> presenterProvider;

  public CharacterDetailFragment_MembersInjector(
      Provider<CharacterDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CharacterDetailFragment> create(
      Provider<CharacterDetailPresenter> presenterProvider) {
    return new CharacterDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CharacterDetailFragment instance) {
    // One provider lookup per call; the field is overwritten even if it already holds a presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Lets callers supply a presenter themselves; the field write bypasses any setter and needs the
   * field visible within this package.
   */
  public static void injectPresenter(CharacterDetailFragment instance,
      CharacterDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
