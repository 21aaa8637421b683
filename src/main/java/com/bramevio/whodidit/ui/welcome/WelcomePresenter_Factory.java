/*
 * Builds WelcomePresenter objects from an AnalyticsManager and a UserSettings. get() fetches both
 * from their Providers and calls the constructor, and the static create() wraps the two providers
 * in a new factory.
 */
package com.bramevio.whodidit.ui.welcome;

import com.bramevio.whodidit.data.local.UserSettings;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UserSettings> userSettingsProvider;

  public WelcomePresenter_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserSettings> userSettingsProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public WelcomePresenter get() {
    // Analytics comes first and user settings second, matching both the constructor and the
    // parameter order of create(); a new presenter is built on every call.
    return new WelcomePresenter(
        analyticsManagerProvider.get(),
        userSettingsProvider.get()
    );
  }

  public static Factory<WelcomePresenter> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserSettings> userSettingsProvider) {
    return new WelcomePresenter_Factory(analyticsManagerProvider, userSettingsProvider);
  }
}
