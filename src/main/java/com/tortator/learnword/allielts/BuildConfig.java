package com.tortator.learnword.allielts;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tortator.learnword.allielts";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 48;
  public static final String VERSION_NAME = "4.8";
}
