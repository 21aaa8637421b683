/*
 * Sets the presenter of a ClueListFragment. injectMembers gets a value from the stored provider
 * and passes it to injectPresenter. injectPresenter is static, so a test can supply its own
 * presenter without a provider.
 */
package com.bramevio.whodidit.ui.cluelist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClueListFragment_MembersInjector implements MembersInjector<ClueListFragment> {
    private final Provider<ClueListPresenter> presenterProvider;

    public ClueListFragment_MembersInjector(Provider<ClueListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ClueListFragment> create(Provider<ClueListPresenter> presenterProvider) {
        return new ClueListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ClueListFragment instance) {
        // The provider is called once for each injection, so injecting the same fragment twice
        // replaces its presenter.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ClueListFragment instance, ClueListPresenter presenter) {
        // Assigns the field directly, so the field cannot be private.
        instance.presenter = presenter;
    }
}
