/*
 * Checks the first-launch order: tutorial pages, then the welcome screen with the privacy dialog.
 * The dialog reappears on each restart until Apply is tapped, and after that neither the tutorial
 * nor the dialog shows again.
 */
package com.bramevio.whodidit.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bramevio.whodidit.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

  @Test
  public void tutorialThenWelcomeWithPrivacyUntilAppliedAndNoTutorialLater() {
    Phone phone = new Phone().start();
    assertTrue(phone.screen().contains("Gather your guests"));
    phone.tap("Next").tap("Next").tap("Next");
    assertTrue(phone.screen().contains("Find the murderer"));
    phone.tap("Start");
    assertTrue(phone.screen().contains("[IntroActivity]"));
    assertTrue(phone.screen().contains("privacyApplyChangesButton"));

    phone.restart(false);
    // The tutorial stays gone after the relaunch, so its completion outlives the restart while the
    // privacy choice does not until applied.
    assertFalse(phone.screen().contains("Gather your guests"));
    assertTrue("the dialog shows until applied", phone.screen().contains("privacyApplyChangesButton"));
    phone.tap("privacyCrashReportingSwitch").tap("Apply");
    assertFalse(phone.screen().contains("[dialog]"));

    phone.restart(false);
    assertTrue(phone.screen().contains("layoutWelcomeJoin"));
    assertFalse(phone.screen().contains("[dialog]"));
  }
}
