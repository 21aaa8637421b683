/*
 * Checks how a device in a game reacts when other devices change the stored game. A revealed clue
 * raises a notice, while a change to the game details is taken without any dialog. Deleting the
 * game sends the player to the welcome screen with a message, and clearing a player's seat sends
 * them back to choosing. It also covers the host removing another player and a player resetting
 * their own seat from the waiting page.
 */
package com.bramevio.whodidit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bramevio.whodidit.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveChangesTest {

  @Test
  public void aRevealedClueIsNoticedAndNewGameDetailsAreTakenSilently() {
    Phone phone = new Phone().inGame("round_1", false);
    // Writing true under revealed_clues marks that clue revealed; the notice's View button leads
    // to its text.
    phone.write("games/12345/revealed_clues/note", "true");
    assertTrue(phone.screen().contains("A clue has been revealed"));
    phone.tap("View");
    assertTrue(phone.screen().contains("Meet me in the garden at nine."));

    phone.write("games/12345/name", "\"Tea party\"");
    assertFalse(phone.screen().contains("[dialog]"));
    phone.drawer().menu("nav_gamedetails");
    assertTrue(phone.screen().contains("textGameOverviewName: Tea party"));
  }

  @Test
  public void aCancelledGameSendsThePlayerToWelcomeWithItsMessage() {
    Phone phone = new Phone().inGame("round_1", false);
    // Writing null deletes the whole game node at once.
    phone.write("games/12345", "null");
    assertTrue(phone.screen().contains("[IntroActivity]"));
    assertTrue(phone.screen().contains("The host has cancelled the game."));
  }

  @Test
  public void aPlayerRemovedByTheHostGoesBackToChoosing() {
    Phone phone = new Phone().inGame("game_waiting", false);
    // Both sides of this device's seat are cleared: its device entry and its character entry.
    phone.write("games/12345/devices/phone-1", "null").write("games/12345/characters/gardener", "null");
    assertTrue(phone.screen().contains("[CreatedActivity]"));
    assertTrue(phone.screen().contains("Your character selection has been reset"));
    phone.tap("Ok").tap("Choose Character").tap("Tom Briggs").tap("Choose Character").type("editTextNickname", "Ann").tap("Submit");
    assertEquals("gardener", phone.value("games/12345/devices/phone-1"));
    // Leaving after choosing again must reach the welcome screen, not the created-game screen
    // shown before the reset.
    phone.drawer().tap("imageNavHeaderSettings").tap("Leave Game").tap("Yes");
    assertTrue("the first game screen is gone for good", phone.screen().contains("[IntroActivity]"));
  }

  @Test
  public void theHostRemovesAPlayer() {
    Phone phone = new Phone().inGame("game_waiting", true);
    // On the host's device this button acts on the other player's seat, and Yes clears both its
    // character and device entries.
    phone.tap("imageGameWaitingRemovePlayer");
    assertTrue(phone.screen().contains("reset this character selection"));
    phone.tap("Yes");
    assertNull(phone.value("games/12345/characters/niece"));
    assertNull(phone.value("games/12345/devices/phone-2"));
    // Clearing that seat leaves two of the three seats taken.
    assertTrue(phone.screen().contains("textGameWaitingTakenCount: (2/3)"));
  }

  @Test
  public void aPlayerResetsTheirOwnCharacter() {
    // On a player's device the same button resets only their own seat, and the host's device entry
    // stays.
    Phone phone = new Phone().inGame("game_waiting", false).tap("imageGameWaitingRemovePlayer");
    assertTrue(phone.screen().contains("reset your character selection"));
    phone.tap("Yes");
    assertNull(phone.value("games/12345/characters/gardener"));
    assertEquals("niece", phone.value("games/12345/devices/phone-2"));
    assertTrue(phone.screen().contains("[CreatedActivity]"));
  }
}
