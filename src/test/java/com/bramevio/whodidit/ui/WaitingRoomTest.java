/*
 * Two Robolectric tests put a Phone on the game_waiting screen, then tap, read its screen text and
 * write JSON under games/12345 in place of other devices. With inGame's flag true, Start Game is
 * enabled only while the vicar slot holds a player, and tapping it writes the round. With the flag
 * false, no Start Game shows, and writing the round moves the screen on.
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
public class WaitingRoomTest {

  @Test
  public void hostSharesTheCodeAndStartsOnlyWhenEveryCharacterIsTaken() {
    Phone phone = new Phone().inGame("game_waiting", true);
    assertTrue(phone.screen().contains("textGameWaitingToken: 12345"));
    phone.tap("Invite Players");
    // The share intent arrives wrapped in the EXTRA_INTENT of the first outside intent.
    Intent send = phone.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Garden party (Death in the Garden)"));
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("with the code 12345."));

    phone.write("games/12345/characters/vicar", "null");
    assertFalse(phone.screen().contains("Cat is playing"));
    assertFalse(phone.find("Start Game").isEnabled());
    phone.write("games/12345/characters/vicar", "{\"device\": \"phone-3\", \"name\": \"Cat\"}");
    assertTrue(phone.screen().contains("Cat is playing"));
    assertTrue(phone.find("Start Game").isEnabled());

    phone.tap("Start Game");
    assertEquals("introduction", phone.value("games/12345/round"));
    assertTrue(phone.screen().contains("Welcome to Hale House"));
  }

  @Test
  public void playerWaitsWithoutHostButtonsAndMovesOnWhenTheHostStarts() {
    Phone phone = new Phone().inGame("game_waiting", false);
    assertTrue(phone.screen().contains("You are playing"));
    assertFalse(phone.screen().contains("Start Game"));
    // The round is written as a JSON string, hence the escaped quotes.
    phone.write("games/12345/round", "\"introduction\"");
    assertTrue(phone.screen().contains("It is the summer of 1932 and the Colonel lies dead."));
  }

}
