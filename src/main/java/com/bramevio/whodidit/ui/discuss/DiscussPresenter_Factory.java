/*
 * Creates DiscussPresenter objects from a data manager, a game manager and an analytics manager,
 * each read from its own Provider. The providers are fixed at construction. Each get() call asks
 * every provider once and passes the three values to a new presenter, in the same order as the
 * fields.
 */
package com.bramevio.whodidit.ui.discuss;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.data.GameManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscussPresenter_Factory implements Factory<DiscussPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<GameManager> gameManagerProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public DiscussPresenter_Factory(Provider<DataManager> dataManagerProvider,
            Provider<GameManager> gameManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.gameManagerProvider = gameManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public DiscussPresenter get() {
        // The providers are called in the order they are listed, left to right. This order must
        // match the DiscussPresenter constructor's parameters, or values land in the wrong place.
        return new DiscussPresenter(dataManagerProvider.get(), gameManagerProvider.get(),
                analyticsManagerProvider.get());
    }

    public static Factory<DiscussPresenter> create(Provider<DataManager> dataManagerProvider,
            Provider<GameManager> gameManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        // Only stores the providers. If one of them fails, the failure shows up at get() time, not
        // here.
        return new DiscussPresenter_Factory(dataManagerProvider, gameManagerProvider, analyticsManagerProvider);
    }
}
