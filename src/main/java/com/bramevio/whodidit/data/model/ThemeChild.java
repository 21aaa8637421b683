/*
 * One variant of a theme. It records which characters and clues it includes as id-keyed Boolean
 * maps, the round banners it uses and its character total. It is Serializable so it can travel
 * inside a Theme.
 */
package com.bramevio.whodidit.data.model;

import com.google.firebase.database.PropertyName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ThemeChild implements Serializable {
  /**
   * Map keys are ids and the Boolean values are kept as stored; this class never reads the values
   * itself.
   */
  private HashMap<String, Boolean> characters;
  private HashMap<String, Boolean> clues;
  private String id;

  /**
   * This maps from the rounds_list key, and its elements are RoundBanner objects rather than plain
   * keys.
   */
  @PropertyName("rounds_list") public List<RoundBanner> roundKeys;
  /**
   * Read from the database key total_characters.
   */
  @PropertyName("total_characters") public String totalCharacters;

  public ThemeChild() {

  }

  public ThemeChild(HashMap<String, Boolean> characters, HashMap<String, Boolean> clues, String id,
      List<RoundBanner> roundKeys, String totalCharacters) {
    this.characters = characters;
    this.clues = clues;
    this.id = id;
    this.roundKeys = roundKeys;
    this.totalCharacters = totalCharacters;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public HashMap<String, Boolean> getCharacters() {
    return characters;
  }

  public void setCharacters(HashMap<String, Boolean> characters) {
    this.characters = characters;
  }

  public HashMap<String, Boolean> getClues() {
    return clues;
  }

  public void setClues(HashMap<String, Boolean> clues) {
    this.clues = clues;
  }

  public List<RoundBanner> getRoundKeys() {
    return roundKeys;
  }

  public void setRoundKeys(List<RoundBanner> roundKeys) {
    this.roundKeys = roundKeys;
  }

  public String getTotalCharacters() {
    return totalCharacters;
  }

  public void setTotalCharacters(String totalCharacters) {
    this.totalCharacters = totalCharacters;
  }
}
