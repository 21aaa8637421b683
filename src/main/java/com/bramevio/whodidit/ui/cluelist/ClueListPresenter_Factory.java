/*
 * Builds a ClueListPresenter from three dependencies: a data manager, a game manager and an
 * analytics manager. Each comes from its own Provider, captured when the factory is created. Every
 * get() call asks all three providers again and passes the values straight to the presenter
 * constructor, in the same order as the fields.
 */
package com.bramevio.whodidit.ui.cluelist;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.data.GameManager;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClueListPresenter_Factory implements Factory<ClueListPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<GameManager> gameManagerProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public ClueListPresenter_Factory(Provider<DataManager> dataManagerProvider,
            Provider<GameManager> gameManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.gameManagerProvider = gameManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public ClueListPresenter get() {
        // The arguments are evaluated left to right: data manager, then game manager, then
        // analytics manager. Reordering them here, or in the presenter constructor, would pass a
        // value to the wrong parameter or stop the code from compiling.
        return new ClueListPresenter(dataManagerProvider.get(), gameManagerProvider.get(),
                analyticsManagerProvider.get());
    }

    public static Factory<ClueListPresenter> create(Provider<DataManager> dataManagerProvider,
            Provider<GameManager> gameManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        // Only wraps the providers. Resolving them is left to each later get() call.
        return new ClueListPresenter_Factory(dataManagerProvider, gameManagerProvider, analyticsManagerProvider);
    }
}
