package com.netease.yunxin.kit.chatkit.ui;

/** Auto-generated file. Do not modify! */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.netease.yunxin.kit.chatkit.ui";
  public static final String BUILD_TYPE = "release";
  public static final String versionName = "10.8.0";
}
