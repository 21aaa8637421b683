/*
 * Checks the in-game characters list. Characters are split by gender tabs and each shows who plays
 * it. Another player's character opens with only its short biography, while the drawer's
 * own-character entry shows the full one.
 */
package com.bramevio.whodidit.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bramevio.whodidit.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameCharactersTest {

  @Test
  public void charactersByGenderWithTheirPlayersAndMyOwnFullBiography() {
    // The device joins as a player, not the host, in round one, and the characters page is opened
    // from the navigation menu.
    Phone phone = new Phone().inGame("round_1", false).menu("nav_characters");
    String male = phone.screen();
    assertTrue(male.contains("Reverend Day") && male.contains("Cat is playing"));
    assertTrue(male.contains("Tom Briggs") && male.contains("You are playing"));
    assertFalse(male.contains("Lucy Hale"));
    phone.tap("Female");
    assertTrue(phone.screen().contains("Ben is playing"));
    phone.tap("Lucy Hale");
    assertTrue(phone.screen().contains("Character played by Ben"));
    assertFalse("only the short biography of another's character", phone.screen().contains("short of money"));

    // Back leaves the detail page; the drawer's View character entry opens this device's own
    // character rather than one picked from the list.
    phone.back().drawer().tap("View character");
    assertTrue(phone.screen().contains("The Colonel's gardener for twenty years."));
    assertTrue(phone.screen().contains("Character played by You"));
    assertTrue("the drawer leads back to the characters", phone.drawer().menu("nav_characters").screen().contains("Cat is playing"));
  }
}
