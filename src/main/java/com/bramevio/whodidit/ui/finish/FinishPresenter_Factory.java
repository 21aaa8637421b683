/*
 * Builds FinishPresenter objects from a data manager and an analytics manager taken from two
 * stored providers. Each get() call asks both providers, the data manager first, and constructs a
 * new presenter from the two values.
 */
package com.bramevio.whodidit.ui.finish;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinishPresenter_Factory implements Factory<FinishPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public FinishPresenter_Factory(Provider<DataManager> dataManagerProvider,
            Provider<AnalyticsManager> analyticsManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public FinishPresenter get() {
        // No instance is cached here. Repeated calls produce separate presenter objects, though
        // the dependencies inside them may be shared.
        return new FinishPresenter(dataManagerProvider.get(), analyticsManagerProvider.get());
    }

    public static Factory<FinishPresenter> create(Provider<DataManager> dataManagerProvider,
            Provider<AnalyticsManager> analyticsManagerProvider) {
        // Wraps the providers without asking them for anything. Values are resolved on each get()
        // call.
        return new FinishPresenter_Factory(dataManagerProvider, analyticsManagerProvider);
    }
}
