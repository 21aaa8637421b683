/*
 * Robolectric tests, driven through Phone on game 12345 set up by inGame, of the accusation rounds
 * and the finish screen. They cover a host moving from discussion to accusations to results, the
 * finish screen's share and home actions, a non-host on another page being sent to the finish
 * screen, and taps on rows with no player after the list scrolls. Each test reads the server
 * through value and writes as another phone through write.
 */
package com.bramevio.whodidit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bramevio.whodidit.Phone;
import com.bramevio.whodidit.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccuseTest {

  @Test
  public void discussAccuseChangeItAndTheHostMovesOnToTheVotes() {
    // Host on phone-1, which plays the gardener, so its accusation is stored under
    // characters/gardener.
    Phone phone = new Phone().inGame("discuss_murderer", true);
    assertTrue(phone.screen().contains("Discuss with the group who you thought was the murderer"));
    phone.tap("Next Round");
    // As host, Next Round writes the next round key to the server.
    assertEquals("accuse_murderer", phone.value("games/12345/round"));

    phone.tap("Make Accusation");
    // The accuse button stays disabled until a character is picked.
    assertFalse("nobody chosen yet", phone.find("Accuse Murderer").isEnabled());
    // Once Lucy Hale is picked, the button label carries her name; the stored accusation is the
    // character key niece, not the shown name.
    phone.tap("Lucy Hale").tap("Accuse Lucy Hale");
    assertEquals("niece", phone.value("games/12345/characters/gardener/accusation"));
    assertTrue(phone.screen().contains("You have accused Lucy Hale"));
    // Changing the accusation overwrites the same field, so the stored value becomes vicar.
    phone.tap("Change Accusation").tap("Reverend Day").tap("Accuse Reverend Day");
    assertEquals("vicar", phone.value("games/12345/characters/gardener/accusation"));

    phone.tap("Next Round");
    // Only the gardener has accused, so Next Round warns the host instead of moving on.
    assertTrue("not everyone has accused", phone.screen().contains("Not everyone has accused"));
    // The niece accuses the vicar, as another phone would, and Continue then confirms the move
    // even though the vicar has not accused.
    phone.write("games/12345/characters/niece/accusation", "\"vicar\"").tap("Continue");
    assertEquals("accuse_results", phone.value("games/12345/round"));
    // The vicar has two votes, from the gardener and the niece, and the niece has none.
    assertEquals("2", votes(phone, "Reverend Day"));
    assertEquals("0", votes(phone, "Lucy Hale"));
    // After Continue, no further confirmation dialog is left on screen.
    assertFalse("one question only", phone.screen().contains("[dialog]"));
  }

  @Test
  public void finishTakesThePhoneToTheFinishScreenThenShareAndHome() {
    // Host at the reveal round, where the solution text is shown.
    Phone phone = new Phone().inGame("reveal_murderer", true);
    assertTrue(phone.screen().contains("The truth"));
    assertTrue(phone.screen().contains("The niece poisoned the tea."));
    // Finishing writes the round finished, and the phone opens FinishActivity.
    phone.tap("Finish Game");
    assertEquals("finished", phone.value("games/12345/round"));
    assertTrue(phone.screen().contains("[FinishActivity]"));
    assertTrue(phone.screen().contains("Thank you for playing"));
    phone.tap("Share");
    // The intent sent outside the app wraps an ACTION_SEND in EXTRA_INTENT.
    Intent shared = phone.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, shared.getAction());
    phone.tap("Return Home");
    // Return Home lands on the welcome screen and clears the stored game token.
    assertTrue(phone.screen().contains("layoutWelcomeJoin"));
    assertEquals("", PreferenceManager.getDefaultSharedPreferences(phone.app).getString("KEY_GAME_TOKEN", ""));
  }

  @Test
  public void aPlayerOffTheRoundPageIsTakenToTheFinishScreenToo() {
    // Non-host on the notes page, away from the round page.
    Phone phone = new Phone().inGame("reveal_murderer", false).drawer().menu("nav_notes");
    // Another phone ends the game, and that server change alone must move this phone to the finish
    // screen.
    phone.write("games/12345/round", "\"finished\"");
    assertTrue(phone.screen().contains("[FinishActivity]"));
  }

  @Test
  public void aRowWithNoPlayerTakesNoTapAfterTheListScrolls() {
    Phone phone = new Phone();
    try {
      // Twelve characters nobody plays, listed after the three played ones.
      for (int i = 10; i < 22; i++) {
        // Each extra character uses an app drawable as its image.
        phone.write("characters/z" + i, "{\"name\": \"Zed " + i + "\", \"image\": \"android.resource://com.bramevio.whodidit/drawable/character\"}");
        // Listing the character under the theme child 3 adds it to this game's cast.
        phone.write("themes/garden/theme_children/3/characters/z" + i, "true");
      }
      // The extra characters exist before the game starts, so the accusation list includes them.
      phone.inGame("accuse_murderer", false).tap("Make Accusation");
      RecyclerView list = phone.activity().findViewById(R.id.recyclerAccuseList);
      // Scrolling five rows down pushes the first visible position past the three played rows, so
      // only unplayed characters remain on screen.
      list.scrollBy(0, 5 * list.getChildAt(0).getHeight());
      phone.settle();
      assertTrue("the list scrolled", ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 2);
      for (int i = 0; i < list.getChildCount(); i++) {
        // Tapping any of these rows must leave the button disabled.
        list.getChildAt(i).performClick();
        assertTrue(phone.settle().screen().contains("buttonActionButton: Accuse Murderer (disabled)"));
      }
    } finally {
      for (int i = 10; i < 22; i++) {
        phone.db().child("characters/z" + i).setValue(null, null);
        phone.db().child("themes/garden/theme_children/3/characters/z" + i).setValue(null, null);
      }
    }
  }


  /**
   * Walks up from the view showing the name to the row holding a vote count, then returns that
   * count as text.
   */
  private static String votes(Phone phone, String name) {
    View row = phone.find(name);
    while (row.findViewById(R.id.textAccuseResultVoteCount) == null) row = (View) row.getParent();
    return ((TextView) row.findViewById(R.id.textAccuseResultVoteCount)).getText().toString();
  }
}
