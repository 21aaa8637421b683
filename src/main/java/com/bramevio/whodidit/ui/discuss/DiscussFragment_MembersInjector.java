/*
 * Sets the presenter of a DiscussFragment from a Provider. injectMembers passes the provider's
 * value to the static injectPresenter, which can also be called directly with any presenter.
 */
package com.bramevio.whodidit.ui.discuss;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscussFragment_MembersInjector implements MembersInjector<DiscussFragment> {
    private final Provider<DiscussPresenter> presenterProvider;

    public DiscussFragment_MembersInjector(Provider<DiscussPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DiscussFragment> create(Provider<DiscussPresenter> presenterProvider) {
        return new DiscussFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DiscussFragment instance) {
        // Calls get() on each injection. Injecting the same fragment twice replaces the earlier
        // presenter.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(DiscussFragment instance, DiscussPresenter presenter) {
        // Assigns the field directly, which requires it to be non-private and in this package.
        instance.presenter = presenter;
    }
}
