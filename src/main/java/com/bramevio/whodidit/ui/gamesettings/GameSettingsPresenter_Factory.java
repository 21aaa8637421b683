/*
 * Constructs GameSettingsPresenter objects from four dependencies, a DataManager, a GameManager,
 * UserSettings and an AnalyticsManager, each held as a provider; get resolves all four and passes
 * them to the presenter constructor in that order, and create is a static route to the same
 * factory.
 */
package com.bramevio.whodidit.ui.gamesettings;

import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.data.GameManager;
import com.bramevio.whodidit.data.local.UserSettings;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameSettingsPresenter_Factory implements Factory<GameSettingsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<GameManager> gameManagerProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public GameSettingsPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<GameManager> gameManagerProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.gameManagerProvider = gameManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public GameSettingsPresenter get() {
    // Java evaluates the four get calls left to right, so if one provider throws, the later
    // providers are never asked and no presenter is built.
    return new GameSettingsPresenter(
        dataManagerProvider.get(),
        gameManagerProvider.get(),
        userSettingsProvider.get(),
        analyticsManagerProvider.get());
  }

  public static Factory<GameSettingsPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<GameManager> gameManagerProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // All four provider types differ, so a mismatch with the constructor's parameter order fails
    // to compile rather than wiring the wrong dependency.
    return new GameSettingsPresenter_Factory(
        dataManagerProvider, gameManagerProvider, userSettingsProvider, analyticsManagerProvider);
  }
}
