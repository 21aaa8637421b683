/*
 * Creates CreateGamePresenter objects from a data manager and an analytics manager. The two
 * providers are kept from construction. Every get() call asks each provider once, data manager
 * first, and constructs a new presenter with the results.
 */
package com.bramevio.whodidit.ui.creategame;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateGamePresenter_Factory implements Factory<CreateGamePresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public CreateGamePresenter_Factory(Provider<DataManager> dataManagerProvider,
            Provider<AnalyticsManager> analyticsManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public CreateGamePresenter get() {
        // The values come from the providers at call time rather than at factory creation, so
        // later changes in what a provider returns are picked up here.
        return new CreateGamePresenter(dataManagerProvider.get(), analyticsManagerProvider.get());
    }

    public static Factory<CreateGamePresenter> create(Provider<DataManager> dataManagerProvider,
            Provider<AnalyticsManager> analyticsManagerProvider) {
        // Static convenience constructor that does no work beyond storing the providers.
        return new CreateGamePresenter_Factory(dataManagerProvider, analyticsManagerProvider);
    }
}
