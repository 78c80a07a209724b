package com.netease.lite;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.netease.lite";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "audioAndVideo";
}
