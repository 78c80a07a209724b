package com.netease.yunxin.kit.teamkit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String versionName = "9.2.10-rc01";
  public static final String LIBRARY_PACKAGE_NAME = "com.netease.yunxin.kit.teamkit";
}
