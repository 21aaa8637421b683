/*
 * Follows the round pages. The host plays and pauses the introduction audio, advances rounds, and
 * reveals their own clue without a notice. A non-host sees no audio or next-round controls but
 * follows the stored round as the host changes it. When the round changes while the player is on
 * another page, a snackbar offers to view the new round.
 */
package com.bramevio.whodidit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import androidx.fragment.app.FragmentActivity;
import com.bramevio.whodidit.Phone;
import com.bramevio.whodidit.R;
import com.bramevio.whodidit.ui.introduction.IntroductionFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

  @Test
  public void hostPlaysTheIntroductionAudioAndMovesToTheFirstRound() {
    Phone phone = new Phone().inGame("introduction", true);
    assertTrue(phone.screen().contains("Welcome to Hale House"));
    // The shadow media player gets info for every source: a 600,000 ms track with no preparation
    // delay.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    phone.menu("nav_clues").menu("nav_round");
    assertTrue(phone.screen().contains("action_audio"));
    phone.menu("action_audio");
    assertTrue(player(phone).isPlaying());
    phone.menu("action_audio");
    assertFalse(player(phone).isPlaying());
    phone.tap("Next Round");
    assertEquals("round_1", phone.value("games/12345/round"));
    assertTrue(phone.screen().contains("Mingle and ask about the party."));
  }

  @Test
  public void hostReadsMyScriptRevealsMyClueForEveryoneAndMovesOn() {
    Phone phone = new Phone().inGame("round_1", true);
    String round = phone.screen();
    assertTrue(round.contains("Mingle and ask about the party.") && round.contains("Round 1 is over."));
    assertTrue(round.contains("You argued with the Colonel about wages.") && round.contains("Show everyone the shears."));
    // A later round's script must not show in round one.
    assertFalse(round.contains("You inherit the house."));
    phone.tap("Reveal Clue");
    assertEquals(true, phone.value("games/12345/revealed_clues/shears"));
    assertTrue(phone.screen().contains("Found under the roses."));
    // Revealing one's own clue stores it as true but raises no notice on the revealer's device.
    assertFalse("my own clue raises no notice", phone.screen().contains("A clue has been revealed"));
    // The title check spans two lines of the screen dump, the section name and then Round 1 of 2.
    assertTrue("the round page keeps its title", phone.tap("Return to Round").screen().contains("-: Rounds\n  -: Round 1 of 2"));
    phone.tap("Next Round");
    assertEquals("round_2", phone.value("games/12345/round"));
    assertTrue(phone.screen().contains("You were in the shed all evening."));
  }

  @Test
  public void playerFollowsTheHostAndIsToldOfARoundOffTheRoundPage() {
    Phone phone = new Phone().inGame("introduction", false);
    assertTrue(phone.screen().contains("It is the summer of 1932 and the Colonel lies dead."));
    assertFalse(phone.screen().contains("action_audio"));
    assertFalse(phone.screen().contains("Next Round"));
    phone.write("games/12345/round", "\"round_1\"");
    assertTrue(phone.screen().contains("You argued with the Colonel about wages."));
    // The round changes while the notes page is open, so the player gets a snackbar instead of a
    // page switch.
    phone.menu("nav_notes").write("games/12345/round", "\"round_2\"");
    assertTrue(phone.screen().contains("snackbar_text: Round 2 has started"));
    phone.tap("View");
    assertTrue(phone.screen().contains("You were in the shed all evening."));
  }

  /**
   * Gets the player from the introduction fragment in the game content container; this works only
   * while the introduction is showing, or the cast fails.
   */
  private static MediaPlayer player(Phone phone) {
    FragmentActivity game = (FragmentActivity) phone.activity();
    return ((IntroductionFragment) game.getSupportFragmentManager().findFragmentById(R.id.content_game)).getMediaPlayer();
  }

}
