/*
 * Injects UserSettings into an already constructed MysteriaApplication by assigning its
 * userSettings field. injectMembers resolves the value from the provider on each call and hands it
 * to the static injectUserSettings, which can also be called directly with a ready value.
 */
package com.bramevio.whodidit;

import com.bramevio.whodidit.data.local.UserSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MysteriaApplication_MembersInjector implements MembersInjector<MysteriaApplication> {
  private final Provider<UserSettings> userSettingsProvider;

  public MysteriaApplication_MembersInjector(Provider<UserSettings> userSettingsProvider) {
    this.userSettingsProvider = userSettingsProvider;
  }

  public static MembersInjector<MysteriaApplication> create(
      Provider<UserSettings> userSettingsProvider) {
    return new MysteriaApplication_MembersInjector(userSettingsProvider);
  }

  @Override
  public void injectMembers(MysteriaApplication instance) {
    injectUserSettings(instance, userSettingsProvider.get());
  }

  public static void injectUserSettings(MysteriaApplication instance, UserSettings userSettings) {
    // This is a direct field write, so the field must stay accessible from this package.
    instance.userSettings = userSettings;
  }
}
