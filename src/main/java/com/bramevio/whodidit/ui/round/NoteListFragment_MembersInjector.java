/*
 * Injects a NoteListPresenter from the notelist package into the presenter field of
 * NoteListFragment. It pulls one instance from the provider per injectMembers call. The fragment
 * must be injected before it reads presenter.
 */
package com.bramevio.whodidit.ui.round;

import com.bramevio.whodidit.ui.notelist.NoteListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteListFragment_MembersInjector implements MembersInjector<NoteListFragment> {
  private final Provider<NoteListPresenter> presenterProvider;

  public NoteListFragment_MembersInjector(Provider<NoteListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoteListFragment> create(
      Provider<NoteListPresenter> presenterProvider) {
    return new NoteListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoteListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The field must be reachable from this package, since it is set without any accessor.
   */
  public static void injectPresenter(NoteListFragment instance, NoteListPresenter presenter) {
    instance.presenter = presenter;
  }
}
