/*
 * One scripted entry for a character: a titled text block with a clue, a flag for whether that
 * clue has been revealed, and a flag marking the starting entry.
 */
package com.bramevio.whodidit.data.model;

public class CharacterScript {
  private String clue;
  private boolean clueRevealed;
  private boolean start;
  private String text;
  private String title;

  public CharacterScript() {

  }

  /**
   * clueRevealed is unboxed into a primitive field, so passing null throws a NullPointerException.
   * setClueRevealed behaves the same way.
   */
  public CharacterScript(String clue, Boolean clueRevealed, boolean start, String text, String title) {
    this.clue = clue;
    this.clueRevealed = clueRevealed;
    this.start = start;
    this.text = text;
    this.title = title;
  }

  public String getClue() {
    return clue;
  }

  public void setClue(String clue) {
    this.clue = clue;
  }

  public boolean isStart() {
    return start;
  }

  public void setStart(boolean start) {
    this.start = start;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Returns the primitive boxed, so it is never null.
   */
  public Boolean getClueRevealed() {
    return clueRevealed;
  }

  public void setClueRevealed(Boolean clueRevealed) {
    this.clueRevealed = clueRevealed;
  }
}
