/*
 * Fills the presenter field of a NoteDialogFragment. create wraps a NotePresenter provider, and
 * injectMembers must run on each fragment before the fragment touches that field.
 */
package com.bramevio.whodidit.ui.note;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteDialogFragment_MembersInjector implements MembersInjector<NoteDialogFragment> {
  private final Provider<NotePresenter> presenterProvider;

  public NoteDialogFragment_MembersInjector(Provider<NotePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoteDialogFragment> create(
      Provider<NotePresenter> presenterProvider) {
    return new NoteDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoteDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can set the field directly without going
   * through the provider.
   */
  public static void injectPresenter(NoteDialogFragment instance, NotePresenter presenter) {
    instance.presenter = presenter;
  }
}
