/*
 * Covers joining an existing game: the five code boxes, refusal of unknown, full and finished
 * games, and choosing a free character with a nickname. The shared GAME JSON describes a
 * three-seat game 54321 hosted by another device. joining() stores that game with the host already
 * holding one seat, then opens the join screen as phone-1. A completed join shows as this device's
 * id under devices and its character under characters, with device and nickname.
 */
package com.bramevio.whodidit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.bramevio.whodidit.Phone;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JoinGameTest {

  /** Game 54321 of the free theme, hosted by phone-2, nobody in it yet. */
  static final String GAME = ("{'active': true, 'host': 'phone-2', 'multiplayer': true, 'name': 'Garden party',"
      + " 'location': 'The lawn', 'time': 1900000000, 'round': 'game_waiting', 'theme': 'garden', 'size': '3', 'token': '54321'}")
      .replace('\'', '"');
  /**
   * The single-digit boxes in screen order; join fills box i with character i of the code.
   */
  private static final String[] BOXES = {"editTextCodeOne", "editTextCodeTwo", "editTextCodeThree", "editTextCodeFour", "editTextCodeFive"};

  private static Phone join(Phone phone, String code) {
    // For code 54321, box one gets 5, box two gets 4, and so on down to 1 in box five; a code
    // shorter than five characters makes substring throw.
    for (int i = 0; i < 5; i++) phone.type(BOXES[i], code.substring(i, i + 1));
    return phone.tap("Join Game");
  }

  private static Phone joining() {
    Phone phone = new Phone().known("phone-1");
    // Seeds the game and then the host's own seat from both sides: characters/niece names its
    // device and nickname, and devices/phone-2 maps back to that character, so one of three seats
    // is taken.
    phone.write("games/54321", GAME);
    phone.write("games/54321/characters/niece", "{\"device\": \"phone-2\", \"name\": \"Ben\"}");
    phone.write("games/54321/devices/phone-2", "\"niece\"");
    return phone.start().tap("layoutWelcomeJoin");
  }

  @Test
  public void playerJoinsByCodeAndLeavesFromTheConfirmation() {
    Phone phone = joining();
    assertFalse(phone.find("buttonActionButton").isEnabled());
    phone.type("editTextCodeOne", "5");
    // Typing one digit moves focus to the next box on its own.
    assertTrue("the next box takes over", phone.find("editTextCodeTwo").isFocused());
    join(phone, "99999");
    // After an unknown code the boxes keep their digits and no dialog appears, so the refusal is
    // silent.
    assertTrue("an unknown code is refused", phone.screen().contains("editTextCodeFive: 9"));
    assertFalse(phone.screen().contains("[dialog]"));

    // Clear empties the boxes before the real code is typed.
    join(phone.tap("Clear"), "54321");
    String screen = phone.screen();
    assertTrue(screen, screen.contains("Garden party") && screen.contains("The lawn") && screen.contains("Colonel Hale is found dead"));
    // Joining shows the theme's descriptions only, not the detail cards such as the dress code.
    assertFalse("only the descriptions shown on join", screen.contains("Summer garden wear"));
    phone.menu("action_leave").tap("Yes");
    assertTrue(phone.screen().contains("[IntroActivity]") && phone.screen().contains("layoutWelcomeJoin"));
  }

  @Test
  public void fullAndFinishedGamesAreRefused() {
    Phone phone = joining();
    // Three devices reach the game's size of 3, so the join is refused as full; with two the
    // device would get in.
    phone.write("games/54321/devices", "{\"phone-2\": \"niece\", \"phone-3\": \"vicar\", \"phone-4\": \"gardener\"}");
    join(phone, "54321");
    assertTrue(phone.screen(), phone.screen().contains("This game is full."));
    // The round is switched to finished and the same code is retried, and now the unavailable
    // message shows, so each attempt reads the game's current state.
    phone.tap("OK").write("games/54321/round", "\"finished\"").tap("Join Game");
    assertTrue(phone.screen(), phone.screen().contains("This game is no longer available."));
  }

  @Test
  public void playerPicksAFreeCharacterWithANickname() {
    Phone phone = join(joining(), "54321").tap("Choose Character");
    assertTrue(phone.screen().contains("Tom Briggs") && phone.screen().contains("Reverend Day"));
    assertFalse("free characters carry no player", phone.screen().contains("playing"));
    phone.tap("Female");
    assertTrue(phone.screen(), phone.screen().contains("Lucy Hale") && phone.screen().contains("Ben is playing"));
    phone.tap("Lucy Hale");
    assertTrue(phone.screen().contains("Character taken by Ben (disabled)"));
    phone.back().tap("Male").tap("Reverend Day").tap("Choose Character");
    // An empty nickname sets an error on the field and writes nothing.
    phone.type("editTextNickname", "").tap("Submit");
    assertNotNull("an empty nickname is refused", ((EditText) phone.find("editTextNickname")).getError());
    // Another device takes the chosen character between picking and submitting, so the submit must
    // fail and leave this device without a seat.
    phone.write("games/54321/characters/vicar", "{\"device\": \"phone-3\", \"name\": \"Cat\"}");
    phone.type("editTextNickname", "Ann").tap("Submit");
    assertTrue("a character taken meanwhile is refused", phone.screen().contains("This character has already been taken."));
    assertNull(phone.value("games/54321/devices/phone-1"));

    // After the refusal, two backs return to the character list so a still-free character can be
    // chosen.
    phone.tap("OK").back().back().tap("Tom Briggs").tap("Choose Character").type("editTextNickname", "Ann").tap("Submit");
    assertTrue(phone.screen(), phone.screen().contains("[GameActivity]") && phone.screen().contains("54321"));
    assertEquals("gardener", phone.value("games/54321/devices/phone-1"));
    Map<?, ?> taken = (Map<?, ?>) phone.value("games/54321/characters/gardener");
    assertEquals("phone-1", taken.get("device"));
    assertEquals("Ann", taken.get("name"));
  }
}
