/*
 * Introductory content with a title, body text, an audio reference and a list of Description
 * entries. Firebase fills it through the no-arg constructor, the setters and the annotated public
 * field.
 */
package com.bramevio.whodidit.data.model;

import com.google.firebase.database.PropertyName;

import java.util.ArrayList;

public class Introduction {
  private String audio;
  private String text;
  /**
   * The annotation maps this field to the text_array key. Without it the field name
   * textDescriptions would be used as the key.
   */
  @PropertyName ("text_array") public ArrayList<Description> textDescriptions;
  private String title;

  public Introduction() {

  }

  public Introduction(String audio, String text, ArrayList<Description> textDescriptions, String title) {
    this.audio = audio;
    this.text = text;
    this.textDescriptions = textDescriptions;
    this.title = title;
  }

  public String getAudio() {
    return audio;
  }

  public void setAudio(String audio) {
    this.audio = audio;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public ArrayList<Description> getTextDescriptions() {
    return textDescriptions;
  }

  public void setTextDescriptions(ArrayList<Description> textDescriptions) {
    this.textDescriptions = textDescriptions;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
