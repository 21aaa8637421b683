/*
 * Sets the presenter of a GameActivity. injectMembers gets a presenter from the provider and
 * passes it to the static injectPresenter, which a caller can also use directly.
 */
package com.bramevio.whodidit.ui.game;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameActivity_MembersInjector implements MembersInjector<GameActivity> {
    private final Provider<GamePresenter> presenterProvider;

    public GameActivity_MembersInjector(Provider<GamePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GameActivity> create(Provider<GamePresenter> presenterProvider) {
        return new GameActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GameActivity instance) {
        // Queries the provider on each call, so presenter sharing depends on the provider.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(GameActivity instance, GamePresenter presenter) {
        // Writes the field directly, so it must be accessible from this package.
        instance.presenter = presenter;
    }
}
