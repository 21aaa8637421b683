/*
 * Covers the themes list and detail pages. The free theme shows as owned while the paid one shows
 * its store price. The detail page shows descriptions and character cards, and a character opened
 * from there is read-only. The paid theme stays locked until the billing library reports it paid,
 * after which it leads to game creation.
 */
package com.bramevio.whodidit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import com.bramevio.whodidit.Phone;
import com.github.lukaspili.reactivebilling.ReactiveBilling;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

  /**
   * Every test starts from the welcome screen's themes entry on a known device.
   */
  private static Phone themes() {
    return new Phone().known("phone-1").start().tap("layoutWelcomeThemes");
  }

  @Test
  public void listShowsBothThemesWithStorePriceAndTheFreeOneOwned() {
    Phone phone = themes();
    String screen = phone.screen();
    assertTrue(screen, screen.contains("textThemeName: Death in the Garden\n  textCharacterCount: 3 Players\n  textThemeCost: FREE"));
    // The free theme shows FREE while the paid one shows its price of £1.99, and both list three
    // players.
    assertTrue(screen, screen.contains("textThemeName: Murder at the Manor\n  textCharacterCount: 3 Players\n  textThemeCost: £1.99"));
    phone.tap("Death in the Garden");
    assertTrue(phone.screen().contains("buttonActionButton: Select Theme"));
  }

  @Test
  public void detailShowsDescriptionsAndCharacterCardsAndAReadOnlyCharacterPage() {
    Phone phone = themes().tap("Death in the Garden");
    assertTrue(phone.screen().contains("textViewCardDescription: Colonel Hale is found dead among the roses."));
    assertTrue(phone.screen().contains("textViewCardTitle: Dress code"));
    // There is one card per character, and this theme has three.
    assertEquals(3, ((ViewGroup) phone.find("layoutThemeCharacters")).getChildCount());
    phone.tap("imageThemeCharacter");
    assertTrue(phone.screen().contains("-: Lucy Hale"));
    assertTrue(phone.screen().contains("textCharacterOutfitText: Summer dress"));
    // The character page has no action button, so the character cannot be chosen from here.
    assertFalse(phone.screen().contains("buttonActionButton"));
  }

  @Test
  public void paidThemeStaysLockedUntilTheStoreAnswersPaidThenLeadsToCreateGame() {
    Phone phone = themes().tap("Murder at the Manor").tap("Purchase Theme - £1.99");
    // Without a paid answer, the purchase tap leaves the button offering purchase and the list
    // still shows the price.
    assertTrue(phone.screen().contains("buttonActionButton: Purchase Theme - £1.99"));
    assertTrue(phone.back().screen().contains("textThemeCost: £1.99"));

    phone.tap("Murder at the Manor");
    // Adding the product id to the library's PAID set makes the next purchase tap succeed and
    // turns the button into Select Theme.
    ReactiveBilling.PAID.add("theme_manor_mystery");
    phone.tap("Purchase Theme - £1.99").tap("Select Theme");
    assertTrue(phone.screen(), phone.screen().contains("editTextTheme: Murder at the Manor"));
    assertTrue(phone.screen().contains("buttonCreateGame"));
  }
}
