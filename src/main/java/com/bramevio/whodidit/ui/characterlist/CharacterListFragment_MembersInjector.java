/*
 * Sets the presenter of a CharacterListFragment from a Provider. injectMembers gets a presenter
 * from the provider and passes it to the static injectPresenter, which can also be called directly
 * with a presenter built elsewhere.
 */
package com.bramevio.whodidit.ui.characterlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CharacterListFragment_MembersInjector implements MembersInjector<CharacterListFragment> {
    private final Provider<CharacterListPresenter> presenterProvider;

    public CharacterListFragment_MembersInjector(Provider<CharacterListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CharacterListFragment> create(Provider<CharacterListPresenter> presenterProvider) {
        return new CharacterListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CharacterListFragment instance) {
        // Calls the provider on every injection, so whether fragments share a presenter depends on
        // what the provider returns.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(CharacterListFragment instance, CharacterListPresenter presenter) {
        // Writes the field directly, so the presenter field must stay visible within this package.
        instance.presenter = presenter;
    }
}
