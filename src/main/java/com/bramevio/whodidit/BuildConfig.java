package com.bramevio.whodidit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bramevio.whodidit";
  public static final String BUILD_TYPE = "release";
  public static final String GA_TYPE = "PROD";
  public static final int VERSION_CODE = 25;
  public static final String VERSION_NAME = "3.1.3";
}
