/*
 * Builds GamePresenter objects from a data manager, a game manager and an analytics manager. The
 * three providers are captured at construction. Every get() call asks each provider once and
 * passes the values to a new presenter.
 */
package com.bramevio.whodidit.ui.game;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.data.GameManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamePresenter_Factory implements Factory<GamePresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<GameManager> gameManagerProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public GamePresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<GameManager> gameManagerProvider,
            Provider<AnalyticsManager> analyticsManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.gameManagerProvider = gameManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public GamePresenter get() {
        // The arguments are evaluated left to right, matching the constructor's parameter order:
        // data manager, game manager, analytics manager. A provider that throws here stops the
        // presenter from being built.
        return new GamePresenter(dataManagerProvider.get(), gameManagerProvider.get(), analyticsManagerProvider.get());
    }

    public static Factory<GamePresenter> create(Provider<DataManager> dataManagerProvider,
            Provider<GameManager> gameManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        // Static factory that only stores the three providers, in the same order as the
        // constructor.
        return new GamePresenter_Factory(dataManagerProvider, gameManagerProvider, analyticsManagerProvider);
    }
}
