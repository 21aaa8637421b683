/*
 * Exercises the in-game settings page reached from the drawer header: leaving as a player,
 * cancelling as host, the crash-report switch and feedback mail, editing details while waiting,
 * and stepping back a round. A player leaving removes only their own character and device entries,
 * while a host cancelling removes the whole game. One test builds a game manager directly to check
 * that the first round has no earlier one.
 */
package com.bramevio.whodidit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import com.bramevio.whodidit.Phone;
import com.bramevio.whodidit.data.GameManager;
import com.bramevio.whodidit.data.model.Character;
import com.bramevio.whodidit.data.model.Game;
import com.bramevio.whodidit.data.model.RoundBanner;
import com.bramevio.whodidit.data.model.Theme;
import com.bramevio.whodidit.data.model.ThemeChild;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest {

  /**
   * Each test starts here: a phone already in game 12345 at the given round, as host or player,
   * with settings opened from the drawer header.
   */
  private static Phone settings(String round, boolean host) {
    return new Phone().inGame(round, host).drawer().tap("imageNavHeaderSettings");
  }

  @Test
  public void aPlayerLeavesTheGame() {
    Phone phone = settings("round_1", false).tap("Leave Game");
    assertTrue(phone.screen().contains("Are you sure you want to leave this game?"));
    phone.tap("Yes");
    assertTrue(phone.screen().contains("layoutWelcomeJoin"));
    // Only this device's two entries go; the other player's device still maps to its character, so
    // leaving touches no one else's seat.
    assertNull(phone.value("games/12345/characters/gardener"));
    assertNull(phone.value("games/12345/devices/phone-1"));
    assertEquals("niece", phone.value("games/12345/devices/phone-2"));
  }

  @Test
  public void theHostCancelsTheGame() {
    Phone phone = settings("round_1", true).tap("Cancel Game");
    assertTrue(phone.screen().contains("This will end the game for all players."));
    phone.tap("Yes");
    assertTrue(phone.screen().contains("layoutWelcomeJoin"));
    assertNull(phone.value("games/12345"));
  }

  @Test
  public void reportingSwitchAndFeedback() {
    Phone phone = settings("round_1", false);
    // In round one a player sees no previous-round control.
    assertFalse(phone.screen().contains("Previous round"));
    phone.tap("settingsReportingSwitch");
    // The switch writes its state to the default shared preferences; false is only the fallback
    // read when nothing was stored.
    assertTrue(PreferenceManager.getDefaultSharedPreferences(phone.app).getBoolean("KEY_REPORTING_ENABLED", false));
    phone.tap("Leave feedback");
    assertEquals("mailto:feedback@example.com", phone.outside.get(0).getDataString());
    assertTrue("the drawer leads back to the round", phone.drawer().menu("nav_round").screen().contains("You argued with the Colonel about wages."));
  }

  @Test
  public void theHostEditsTheGameWhileWaiting() {
    // Navigating up with unsaved edits asks for confirmation, and Yes discards them, so the stored
    // name stays unchanged.
    Phone phone = settings("game_waiting", true).tap("Edit game details").type("editTextGameName", "Picnic").tap("Navigate up");
    assertTrue(phone.screen().contains("Are you sure you want to cancel these changes?"));
    phone.tap("Yes").tap("Edit game details");
    assertEquals("Yes leaves the changes unsaved", "Garden party", phone.value("games/12345/name"));
    phone.type("editTextGameName", "");
    assertFalse("a game needs a name", phone.find("Save Changes").isEnabled());
    phone.type("editTextGameName", "Tea party").tap("Save Changes");
    assertEquals("Tea party", phone.value("games/12345/name"));
    // Saving changes the name but leaves the host's device-to-character entry as it was.
    assertEquals("gardener", phone.value("games/12345/devices/phone-1"));
    assertTrue(phone.screen().contains("Game Updated"));
    // Moving to the clues page and back to the round confirms that the host controls still show
    // after the save.
    phone.tap("Ok").menu("nav_clues").menu("nav_round");
    assertTrue("still the host", phone.screen().contains("Start Game"));
  }

  @Test
  public void theFirstRoundHasNoRoundBefore() {
    Theme theme = new Theme();
    // A two-round theme, introduction then round_1; with the game on the first entry,
    // previousRound returns that same round because there is none before it.
    theme.setSelectedThemeChild(new ThemeChild(null, null, "3", Arrays.asList(new RoundBanner("introduction", "", ""), new RoundBanner("round_1", "", "")), null));
    GameManager gameManager = new GameManager(theme, new Game(), new Character());
    gameManager.getGame().setRound("introduction");
    assertEquals("introduction", gameManager.previousRound());
  }

  @Test
  public void theHostGoesBackARound() {
    // From round_2 the step back lands on round_1, the entry just before it.
    Phone phone = settings("round_2", true).tap("Previous round").tap("Ok");
    assertEquals("round_1", phone.value("games/12345/round"));
    assertTrue(phone.screen().contains("The previous round has been loaded."));
  }
}
