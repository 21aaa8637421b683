/*
 * Builds a CharacterListPresenter from a data manager and an analytics manager, each taken from
 * its own Provider. The providers are stored when the factory is created. Every get() call asks
 * both providers again and passes the results to the presenter constructor.
 */
package com.bramevio.whodidit.ui.characterlist;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CharacterListPresenter_Factory implements Factory<CharacterListPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public CharacterListPresenter_Factory(Provider<DataManager> dataManagerProvider,
            Provider<AnalyticsManager> analyticsManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public CharacterListPresenter get() {
        // Java evaluates the arguments left to right, so the data manager provider is called
        // before the analytics provider. The argument order must match the presenter constructor's
        // parameters.
        return new CharacterListPresenter(dataManagerProvider.get(), analyticsManagerProvider.get());
    }

    public static Factory<CharacterListPresenter> create(Provider<DataManager> dataManagerProvider,
            Provider<AnalyticsManager> analyticsManagerProvider) {
        // Static entry point that wraps the two providers. Nothing is resolved until get() is
        // called.
        return new CharacterListPresenter_Factory(dataManagerProvider, analyticsManagerProvider);
    }
}
