package com.rallabex.wmenggame;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rallabex.wanmenggame";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "WanMeng";
  public static final int VERSION_CODE = 5002;
  public static final String VERSION_NAME = "5.0.0.2";
}
