package com.netease.yunxin.kit.searchkit;

public final class BuildConfig {

  public static final String LIBRARY_PACKAGE_NAME = "com.netease.yunxin.kit.searchkit";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String versionName = "9.2.2";
}
