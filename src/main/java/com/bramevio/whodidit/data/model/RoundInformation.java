/*
 * Text shown at the start and the finish of a round, mapped from the start_text and finish_text
 * keys through annotated public fields.
 */
package com.bramevio.whodidit.data.model;

import com.google.firebase.database.PropertyName;

public class RoundInformation {

  @PropertyName("finish_text") public String finishText;
  @PropertyName ("start_text") public String startText;

  /**
   * Firebase deserialization requires a no-arg constructor.
   */
  public RoundInformation() {

  }

  public RoundInformation(String finishText, String startText) {
    this.finishText = finishText;
    this.startText = startText;
  }

  public String getFinishText() {
    return finishText;
  }

  public void setFinishText(String finishText) {
    this.finishText = finishText;
  }

  public String getStartText() {
    return startText;
  }

  public void setStartText(String startText) {
    this.startText = startText;
  }
}
