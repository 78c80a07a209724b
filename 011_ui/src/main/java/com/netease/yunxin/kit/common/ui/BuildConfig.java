package com.netease.yunxin.kit.common.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.netease.yunxin.kit.common.ui";
  public static final String BUILD_TYPE = "release";
  public static final String versionName = "1.1.4";
}
