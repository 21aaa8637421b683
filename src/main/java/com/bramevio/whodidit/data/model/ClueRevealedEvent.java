/*
 * Carries the id of a clue that has been revealed, as a single mutable value.
 */
package com.bramevio.whodidit.data.model;

public class ClueRevealedEvent {
  private String clueId;

  public ClueRevealedEvent(String clueId) {
    this.clueId = clueId;
  }

  public String getClueId() {
    return clueId;
  }

  public void setClueId(String clueId) {
    this.clueId = clueId;
  }
}
