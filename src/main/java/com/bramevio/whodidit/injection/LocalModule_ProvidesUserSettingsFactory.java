/*
 * Supplies UserSettings objects by calling LocalModule.providesUserSettings with a
 * SharedPreferences pulled from the held provider. Nothing is cached, so each get asks the
 * provider and the module afresh.
 */
package com.bramevio.whodidit.injection;

import android.content.SharedPreferences;

import com.bramevio.whodidit.data.local.UserSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("PublicConstructor")
public final class LocalModule_ProvidesUserSettingsFactory implements Factory<UserSettings> {
  private final LocalModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalModule_ProvidesUserSettingsFactory(LocalModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserSettings get() {
    // A null from the module method is rejected here with the message below rather than returned
    // to the caller.
    return Preconditions.checkNotNull(
        module.providesUserSettings(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor; it wraps the same two arguments with no further checks.
   */
  public static Factory<UserSettings> create(LocalModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalModule_ProvidesUserSettingsFactory(module, sharedPreferencesProvider);
  }
}
