package com.calrero.pro;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.calrero.pro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "withExtensions";
  public static final int VERSION_CODE = 60;
  public static final String VERSION_NAME = "2.1.0";
  public static final boolean DEBUG = false;
}
