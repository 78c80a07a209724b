package com.netease.yunxin.kit.conversationkit.ui;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.netease.yunxin.kit.conversationkit.ui";
  public static final String BUILD_TYPE = "release";
  public static final String versionName = "9.0.2";
}
