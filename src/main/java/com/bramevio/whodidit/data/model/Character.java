/*
 * Playable character model that Firebase fills through the no-arg constructor and the public
 * fields, with shortBiography read from biography_short. It also moves between Android components
 * as a Parcelable, so writeToParcel and the Parcel constructor must keep the same field order. The
 * name and biography getters strip HTML while the fields keep the raw markup.
 */
package com.bramevio.whodidit.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

public class Character implements Parcelable, Comparable<Character> {
  public String biography;
  public String gender;
  public String id;
  public String image;
  public String name;
  public String outfit;
  public String playedBy;
  public String playedByDevice;
  @PropertyName ("biography_short") public String shortBiography;

  /**
   * This is a boxed Boolean so it can be null when unset, and writeValue/readValue carry that null
   * through the parcel.
   */
  private Boolean isCurrentPlayer;

  /**
   * Firebase deserialization requires a no-arg constructor.
   */
  public Character() {

  }

  public Character(String biography, String gender, String id, String image, String name, String outfit, String playedBy, String playedByDevice, String shortBiography) {
    this.biography = biography;
    this.gender = gender;
    this.id = id;
    this.image = image;
    this.name = name;
    this.outfit = outfit;
    this.playedBy = playedBy;
    this.playedByDevice = playedByDevice;
    this.shortBiography = shortBiography;
  }

  /**
   * This constructor leaves playedBy, playedByDevice and isCurrentPlayer null.
   */
  public Character(String biography, String gender, String id, String image, String name, String outfit, String shortBiography) {
    this.biography = biography;
    this.gender = gender;
    this.id = id;
    this.image = image;
    this.name = name;
    this.outfit = outfit;
    this.shortBiography = shortBiography;
  }

  public String getBiography() {
    // Html.fromHtml parses the markup and toString drops the styling, so for example "<b>Lady</b>
    // Ash" comes back as "Lady Ash".
    return Html.fromHtml(biography).toString();
  }

  public void setBiography(String biography) {
    this.biography = biography;
  }

  public String getGender() {
    return gender;
  }

  public void setGender(String gender) {
    this.gender = gender;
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

  public String getName() {
    // This uses the same HTML stripping as getBiography. compareTo sorts on the raw field instead,
    // so names containing markup may sort differently from how they display.
    return Html.fromHtml(name).toString();
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getOutfit() {
    return outfit;
  }

  public void setOutfit(String outfit) {
    this.outfit = outfit;
  }

  public String getPlayedBy() {
    return playedBy;
  }

  public void setPlayedBy(String playedBy) {
    this.playedBy = playedBy;
  }

  public String getPlayedByDevice() {
    return playedByDevice;
  }

  public void setPlayedByDevice(String playedByDevice) {
    this.playedByDevice = playedByDevice;
  }

  public String getShortBiography() {
    return shortBiography;
  }

  public void setShortBiography(String shortBiography) {
    this.shortBiography = shortBiography;
  }

  @Exclude public Boolean getCurrentPlayer() {
    return isCurrentPlayer;
  }

  public void setCurrentPlayer(Boolean currentPlayer) {
    isCurrentPlayer = currentPlayer;
  }

  @Override public int compareTo(Character mCharacter) {
    // Sorts by raw name with the case-sensitive String.compareTo, so "Zed" sorts before "amy". A
    // null name on this side throws a NullPointerException.
    return name.compareTo(mCharacter.name);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * This sequence is the parcel layout, from id first to isCurrentPlayer last, and the Parcel
   * constructor reads fields back in exactly this order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.biography);
    dest.writeString(this.shortBiography);
    dest.writeString(this.gender);
    dest.writeString(this.outfit);
    dest.writeString(this.image);
    dest.writeString(this.playedBy);
    dest.writeString(this.playedByDevice);
    dest.writeValue(this.isCurrentPlayer);
  }

  protected Character(Parcel in) {
    this.id = in.readString();
    this.name = in.readString();
    this.biography = in.readString();
    this.shortBiography = in.readString();
    this.gender = in.readString();
    this.outfit = in.readString();
    this.image = in.readString();
    this.playedBy = in.readString();
    this.playedByDevice = in.readString();
    // The cast is needed because readValue returns Object. The class loader argument lets it
    // resolve the boxed type.
    this.isCurrentPlayer = (Boolean) in.readValue(Boolean.class.getClassLoader());
  }

  /**
   * Parcelable requires this public static CREATOR field to rebuild instances from a Parcel.
   */
  public static final Creator<Character> CREATOR = new Creator<Character>() {
    @Override public Character createFromParcel(Parcel source) {
      return new Character(source);
    }

    @Override public Character[] newArray(int size) {
      return new Character[size];
    }
  };
}
