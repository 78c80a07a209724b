package com.netease.yunxin.kit.chatkit;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final java.lang.String LIBRARY_PACKAGE_NAME = "com.netease.yunxin.kit.chatkit";
  public static final java.lang.String BUILD_TYPE = "release";
  public static final String versionName = "9.7.0";
}
