/*
 * Robolectric tests of the clue grid for a non-host in round_1 of game 12345, covering which tiles
 * open a detail page and whether that holds after the grid scrolls. JUnit creates the phone field
 * for each test, so each one starts with the games node emptied. The After method removes the
 * extra clues that the scrolling test writes outside games.
 */
package com.bramevio.whodidit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bramevio.whodidit.Phone;
import com.bramevio.whodidit.R;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CluesTest {
  private Phone phone = new Phone();

  @Test
  public void lockedAndRevealedCluesAClueAndReturnToRound() {
    // Reveals note as another phone would, while shears stays locked.
    phone.inGame("round_1", false).write("games/12345/revealed_clues/note", "true");
    phone.menu("nav_clues");
    RecyclerView grid = phone.activity().findViewById(R.id.recyclerClues);
    // Two tiles, the revealed one first and the locked one second.
    assertEquals(2, grid.getChildCount());
    assertFalse(locked(grid.getChildAt(0)));
    assertTrue(locked(grid.getChildAt(1)));
    // Tapping the locked tile must leave the grid on screen.
    grid.getChildAt(1).performClick();
    assertTrue(phone.settle().screen().contains("recyclerClues"));

    // find returns the first shown view with this id, which is the revealed tile.
    phone.tap("imageClue");
    assertTrue(phone.screen().contains("-: Torn note"));
    assertTrue(phone.screen().contains("Meet me in the garden at nine."));
    // A clue revealed while the detail page is open must not replace it.
    assertTrue("a clue revealed meanwhile", phone.write("games/12345/revealed_clues/shears", "true").screen().contains("Meet me in the garden at nine."));
    phone.tap("Return to Round");
    // Returning goes back to round_1 and the gardener's round text.
    assertTrue(phone.screen().contains("You argued with the Colonel about wages."));
    DrawerLayout drawer = phone.activity().findViewById(R.id.drawer);
    // After returning, the drawer must be unlocked.
    assertEquals("the drawer opens again", DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
  }

  @Test
  public void aLockedClueStaysShutAfterTheGridScrolls() {
    extraClues(true);
    phone.inGame("round_1", false);
    // Reveals c10 to c17, so c18 to c23, note and shears stay locked: eight locked tiles out of
    // sixteen.
    for (int i = 10; i < 18; i++) phone.write("games/12345/revealed_clues/c" + i, "true");
    phone.menu("nav_clues");
    RecyclerView grid = phone.activity().findViewById(R.id.recyclerClues);
    // Four scrolls of one tile height each bring later tiles, locked ones among them, into view.
    for (int row = 0; row < 4; row++) {
      grid.scrollBy(0, grid.getChildAt(0).getHeight());
      phone.settle();
    }
    assertTrue("the grid scrolled", ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    int tapped = 0;
    for (int i = 0; i < grid.getChildCount(); i++) {
      // Only tiles with a visible padlock are tapped.
      if (!locked(grid.getChildAt(i))) continue;
      grid.getChildAt(i).performClick();
      tapped++;
      // A locked tile must not open the detail page.
      assertFalse(phone.settle().screen().contains("textClueDetailDescription"));
    }
    // Makes sure the scroll actually showed a locked tile, since otherwise the loop would check
    // nothing.
    assertTrue("a locked tile was tapped", tapped > 0);
  }

  /** Fourteen more clues in the free theme, c10 to c23; removed after each test. */
  @After
  public void removeExtraClues() {
    // Runs even when a test fails, and also in the test that added no extra clues.
    extraClues(false);
  }

  /**
   * With add false each write is null, which deletes the node.
   */
  private void extraClues(boolean add) {
    for (int i = 10; i < 24; i++) {
      Map<String, Object> clue = new HashMap<>();
      clue.put("title", "Clue " + i);
      clue.put("image", "android.resource://com.bramevio.whodidit/drawable/tutorial_3");
      phone.db().child("clues/c" + i).setValue(add ? clue : null, null);
      // Listing the clue under theme child 3 puts it in this game's theme.
      phone.db().child("themes/garden/theme_children/3/clues/c" + i).setValue(add ? true : null, null);
    }
  }

  /**
   * A tile counts as locked when its padlock image is visible.
   */
  private static boolean locked(View tile) {
    return tile.findViewById(R.id.imagePadlock).getVisibility() == View.VISIBLE;
  }
}
