/*
 * Sets the presenter of a FinishFragment. injectMembers gets a value from the stored provider and
 * passes it to the static injectPresenter, which writes the field.
 */
package com.bramevio.whodidit.ui.finish;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinishFragment_MembersInjector implements MembersInjector<FinishFragment> {
    private final Provider<FinishPresenter> presenterProvider;

    public FinishFragment_MembersInjector(Provider<FinishPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FinishFragment> create(Provider<FinishPresenter> presenterProvider) {
        return new FinishFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FinishFragment instance) {
        // Each call asks the provider again rather than reusing an earlier presenter.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(FinishFragment instance, FinishPresenter presenter) {
        // A direct assignment, so the presenter field must remain visible within this package.
        instance.presenter = presenter;
    }
}
