/*
 * Drives game creation on a simulated device. The host picks the free theme, then fills name,
 * location, date and time, the last two through the platform pickers. Create is enabled only while
 * every field holds a value. The first test reads back the single stored game to check its host,
 * theme, waiting round and start time, then has the host choose a character. The second test seeds
 * a stored game token and a game owned by this device, edits the game, then cancels it and expects
 * the stored game removed and the welcome screen back.
 */
package com.bramevio.whodidit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.preference.PreferenceManager;
import com.bramevio.whodidit.Phone;
import java.util.GregorianCalendar;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CreateGameTest {

  @Test
  public void hostCreatesGameOfFreeThemeOnceEveryFieldIsFilled() {
    Phone phone = new Phone().known("host-1").start().tap("layoutWelcomeCreate");
    phone.tap("editTextTheme").tap("Death in the Garden").tap("Select Theme");
    assertTrue(phone.screen().contains("editTextTheme: Death in the Garden"));
    phone.type("editTextGameName", "Garden party").type("editTextLocation", "The lawn");
    phone.tap("editTextDate");
    ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2030, 5, 15);
    phone.tap("OK");
    phone.tap("editTextTime");
    ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(19, 30);
    phone.tap("OK");
    assertTrue(phone.find("buttonActionButton").isEnabled());
    // Clearing one field must disable Create again, so the button follows every field rather than
    // staying on once enabled.
    phone.type("editTextLocation", "");
    assertFalse("one empty field disables Create", phone.find("buttonActionButton").isEnabled());
    phone.type("editTextLocation", "The lawn").tap("Create New Game");

    String screen = phone.screen();
    assertTrue(screen, screen.contains("[CreatedActivity]") && screen.contains("textGameCreatedName: Garden party")
        && screen.contains("The lawn") && screen.contains("15 Jun 2030") && screen.contains("19:30"));
    Map<?, ?> games = (Map<?, ?>) phone.value("games");
    assertEquals(1, games.size());
    String token = (String) games.keySet().iterator().next();
    // The game's key is exactly five digits, the shape the five code boxes on the join screen
    // accept.
    assertTrue(token, token.matches("\\d{5}"));
    Map<?, ?> game = (Map<?, ?>) games.get(token);
    assertEquals("host-1", game.get("host"));
    assertEquals("garden", game.get("theme"));
    assertEquals("game_waiting", game.get("round"));
    // The stored time is in whole seconds while the calendar gives milliseconds, so
    // 1,900,000,000,000 ms is stored as 1,900,000,000.
    assertEquals(new GregorianCalendar(2030, 5, 15, 19, 30).getTimeInMillis() / 1000, ((Number) game.get("time")).longValue());

    phone.tap("Choose Character").tap("Tom Briggs").tap("Choose Character").type("editTextNickname", "Ann").tap("Submit");
    assertTrue("the phone that made the game is its host", phone.screen().contains("Invite Players"));
    assertFalse(phone.find("Start Game").isEnabled());
  }

  @Test
  public void hostEditsGameBeforeAnyoneJoinsThenCancelsIt() {
    Phone phone = new Phone().known("host-1");
    // The token is stored before start so the app opens on the created-game screen, and the shared
    // game JSON is rewritten so this device is its host.
    PreferenceManager.getDefaultSharedPreferences(phone.app).edit().putString("KEY_GAME_TOKEN", "54321").commit();
    phone.write("games/54321", JoinGameTest.GAME.replace("phone-2", "host-1"));
    phone.start().tap("imageGameCreatedEdit");
    assertTrue(phone.screen().contains("editTextGameName: Garden party"));
    phone.type("editTextGameName", "Tea party").tap("Save Changes");
    assertTrue(phone.screen().contains("textGameCreatedName: Tea party"));
    assertEquals("Tea party", phone.value("games/54321/name"));
    assertEquals("The lawn", phone.value("games/54321/location"));

    phone.tap("imageGameCreatedEdit").tap("buttonCancelGame");
    assertNull(phone.value("games/54321"));
    assertTrue(phone.screen().contains("[IntroActivity]") && phone.screen().contains("layoutWelcomeCreate"));
  }
}
