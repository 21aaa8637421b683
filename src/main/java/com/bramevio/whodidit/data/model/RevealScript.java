/*
 * A Serializable title and text pair, with no accessors and only the default constructor.
 */
package com.bramevio.whodidit.data.model;

import java.io.Serializable;

public class RevealScript implements Serializable {
  private String text;
  private String title;
}
