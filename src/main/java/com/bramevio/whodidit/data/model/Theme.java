/*
 * A game theme mapped from the database: its descriptions, purchase entry, child variants keyed by
 * id and display fields such as the banner and images. Alongside the mapped data it keeps app-side
 * state: whether the theme is purchased and which child variant is selected. Themes sort ascending
 * by their order field, and the class is Serializable so a whole theme, children included, can be
 * passed as one object.
 */
package com.bramevio.whodidit.data.model;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Theme implements Serializable, Comparable<Theme> {

  /**
   * Each annotation names the database key for its field; for example, shortDescription reads
   * description_short.
   */
  @PropertyName("description") public List<Description> descriptions;
  @PropertyName("iap") public InAppPurchase inAppPurchase;
  @PropertyName("description_short") public String shortDescription;
  @PropertyName("theme_children") public HashMap<String, ThemeChild> themeChildren;
  /**
   * Kept as text exactly as read, so any numeric use needs parsing first.
   */
  @PropertyName("total_characters") public String totalCharacters;
  @PropertyName ("image_menu") public String menuImage;

  private boolean active;
  private String banner;
  private String id;
  private String image;
  private boolean isPurchased;

  private String name;
  private int order;
  private String price;

  /**
   * No code here ties this to the themeChildren map.
   */
  private ThemeChild selectedThemeChild;

  /**
   * Firebase deserialization requires a no-arg constructor.
   */
  public Theme() {

  }

  public Theme(boolean active, String banner, List<Description> descriptions, String id,
      String image, InAppPurchase inAppPurchase, boolean isPurchased, String menuImage,
      String name, int order, String price, ThemeChild selectedThemeChild, String shortDescription,
      HashMap<String, ThemeChild> themeChildren, String totalCharacters) {
    this.active = active;
    this.banner = banner;
    this.descriptions = descriptions;
    this.id = id;
    this.image = image;
    this.inAppPurchase = inAppPurchase;
    this.isPurchased = isPurchased;
    this.menuImage = menuImage;
    this.name = name;
    this.order = order;
    this.price = price;
    this.selectedThemeChild = selectedThemeChild;
    this.shortDescription = shortDescription;
    this.themeChildren = themeChildren;
    this.totalCharacters = totalCharacters;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public String getBanner() {
    return banner;
  }

  public void setBanner(String banner) {
    this.banner = banner;
  }

  public List<Description> getDescriptions() {
    return descriptions;
  }

  public void setDescriptions(List<Description> descriptions) {
    this.descriptions = descriptions;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public InAppPurchase getInAppPurchase() {
    return inAppPurchase;
  }

  public void setInAppPurchase(InAppPurchase inAppPurchase) {
    this.inAppPurchase = inAppPurchase;
  }

  public boolean isPurchased() {
    return isPurchased;
  }

  @Exclude
  public boolean getPurchased() {
    return isPurchased;
  }

  public void setPurchased(boolean purchased) {
    isPurchased = purchased;
  }

  public String getMenuImage() {
    return menuImage;
  }

  public void setMenuImage(String menuImage) {
    this.menuImage = menuImage;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getOrder() {
    return order;
  }

  public void setOrder(int order) {
    this.order = order;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public ThemeChild getSelectedThemeChild() {
    return selectedThemeChild;
  }

  public void setSelectedThemeChild(ThemeChild selectedThemeChild) {
    this.selectedThemeChild = selectedThemeChild;
  }

  public String getShortDescription() {
    return shortDescription;
  }

  public void setShortDescription(String shortDescription) {
    this.shortDescription = shortDescription;
  }

  /**
   * Returns the stored map itself, so a caller's changes show up in this theme.
   */
  public HashMap<String, ThemeChild> getThemeChildren() {
    return themeChildren;
  }

  public void setThemeChildren(HashMap<String, ThemeChild> themeChildren) {
    this.themeChildren = themeChildren;
  }

  public String getTotalCharacters() {
    return totalCharacters;
  }

  public void setTotalCharacters(String totalCharacters) {
    this.totalCharacters = totalCharacters;
  }

  @Override public int compareTo(Theme theme) {
    // Compares the order values numerically, ascending, so orders 3, 1, 2 sort as 1, 2, 3. Equal
    // orders compare as 0, so their relative position depends on the sort that is used.
    return Integer.valueOf(order).compareTo(theme.order);
  }
}
