/*
 * Checks that the crash-report switch on the settings page starts off and stays on across a
 * restart once tapped. It also checks that the feedback button sends out a send-to email intent
 * with a fixed subject.
 */
package com.bramevio.whodidit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.bramevio.whodidit.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  @Test
  public void reportingSwitchIsKeptAcrossARestartAndFeedbackOpensAnEmail() {
    Phone phone = new Phone().known("phone-1").start().menu("action_settings");
    assertFalse(phone.screen().contains("(checked)"));
    phone.tap("settingsReportingSwitch").restart(false).menu("action_settings");
    assertTrue(phone.screen().contains("settingsReportingSwitch: Share crash reports (checked)"));
    phone.tap("settingsFeedbackButton");
    // The first outgoing intent the phone records is the feedback email.
    Intent email = phone.outside.get(0);
    assertEquals(Intent.ACTION_SENDTO, email.getAction());
    assertEquals("mailto:feedback@example.com", email.getDataString());
    assertEquals("Who Did It feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
  }
}
