/*
 * Checks the update prompts. When a newer version exists but the minimum is met, an optional
 * dialog offers Update or Skip, and Skip holds it off for a day. When the minimum is above the
 * installed version, a separate update page appears instead. In both cases Update opens the store
 * link.
 */
package com.bramevio.whodidit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import com.bramevio.whodidit.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

  @Test
  public void optionalPromptUpdateOpensStoreLinkAndSkipWaitsADayThenPrivacyAndSettingsStillWork() {
    Phone phone = new Phone();
    // The tutorial is marked done so the first screen is the welcome screen with its prompts.
    PreferenceManager.getDefaultSharedPreferences(phone.app).edit().putBoolean("KEY_TUTORIAL_COMPLETE", true).commit();
    phone.updates("3.2.0", "3.0.0").start();
    assertTrue(phone.screen().contains("A new version of the app is available."));
    phone.tap("Update");
    assertEquals("https://store.example/whodidit", phone.outside.get(0).getDataString());

    phone.restart(false).tap("Skip");
    long remindAt = PreferenceManager.getDefaultSharedPreferences(phone.app).getLong("KEY_LAST_UPDATED", 0);
    // Skip stores a reminder time one day ahead, 86,400,000 ms, checked to within one minute
    // (60,000 ms) of now plus a day.
    assertTrue(Math.abs(remindAt - System.currentTimeMillis() - 86400_000L) < 60_000);
    assertTrue(phone.screen().contains("privacyApplyChangesButton"));
    phone.tap("privacyCrashReportingSwitch").tap("Apply");
    phone.menu("action_settings");
    assertTrue(phone.screen().contains("settingsReportingSwitch: Share crash reports (checked)"));

    phone.restart(false);
    // The restart falls inside that day, so neither the update dialog nor the applied privacy
    // dialog shows.
    assertFalse("no prompt inside the reminder window", phone.screen().contains("[dialog]"));
    assertTrue(phone.screen().contains("layoutWelcomeThemes"));
  }

  @Test
  public void forcedUpdatePageShowsBothVersionsAndOpensStoreLink() {
    // The installed version is 3.1.3: the 3.5.0 here is above it while the first test's 3.0.0 is
    // below it, which separates the forced page from the optional dialog.
    Phone phone = new Phone().known("phone-1").updates("4.0.0", "3.5.0").start();
    assertTrue(phone.screen().contains("[UpdateActivity]"));
    assertTrue(phone.screen().contains("You have version 3.1.3. Please update to version 4.0.0"));
    phone.tap("Update");
    assertEquals("https://store.example/whodidit", phone.outside.get(0).getDataString());
  }
}
