/*
 * Supplies ClueDetailPresenter instances whose only dependency is an analytics manager. Each get()
 * call asks the stored provider for a value and passes it to a new presenter.
 */
package com.bramevio.whodidit.ui.cluedetail;

import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClueDetailPresenter_Factory implements Factory<ClueDetailPresenter> {
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public ClueDetailPresenter_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public ClueDetailPresenter get() {
        // A new presenter is constructed on every call. This factory holds no cached instance.
        return new ClueDetailPresenter(analyticsManagerProvider.get());
    }

    public static Factory<ClueDetailPresenter> create(Provider<AnalyticsManager> analyticsManagerProvider) {
        // Only stores the provider. No analytics manager is requested until get() runs.
        return new ClueDetailPresenter_Factory(analyticsManagerProvider);
    }
}
