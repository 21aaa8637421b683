/*
 * Sets the presenter of a CreateGameFragment. injectMembers gets a presenter from the provider and
 * hands it to the static injectPresenter, which performs the actual field write.
 */
package com.bramevio.whodidit.ui.creategame;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateGameFragment_MembersInjector implements MembersInjector<CreateGameFragment> {
    private final Provider<CreateGamePresenter> presenterProvider;

    public CreateGameFragment_MembersInjector(Provider<CreateGamePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CreateGameFragment> create(Provider<CreateGamePresenter> presenterProvider) {
        return new CreateGameFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CreateGameFragment instance) {
        // The provider is queried on every call. Any sharing of presenters between fragments is
        // decided by the provider.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(CreateGameFragment instance, CreateGamePresenter presenter) {
        // A direct field write, so the presenter field must stay accessible from this package.
        instance.presenter = presenter;
    }
}
