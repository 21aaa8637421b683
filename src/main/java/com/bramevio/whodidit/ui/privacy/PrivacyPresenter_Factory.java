/*
 * Produces PrivacyPresenter instances from stored user-settings and analytics providers. Each
 * provider is called only when get runs, so the dependencies are resolved per request.
 */
package com.bramevio.whodidit.ui.privacy;

import com.bramevio.whodidit.data.local.UserSettings;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyPresenter_Factory implements Factory<PrivacyPresenter> {
  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public PrivacyPresenter_Factory(Provider<UserSettings> userSettingsProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PrivacyPresenter get() {
    // Settings come first and analytics second, to match the PrivacyPresenter constructor. Every
    // call produces a new presenter.
    return new PrivacyPresenter(userSettingsProvider.get(), analyticsProvider.get());
  }

  public static Factory<PrivacyPresenter> create(Provider<UserSettings> userSettingsProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new PrivacyPresenter_Factory(userSettingsProvider, analyticsProvider);
  }
}
