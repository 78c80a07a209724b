package com.netease.yunxin.kit.alog;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.netease.yunxin.kit.alog";
  public static final String BUILD_TYPE = "release";
}
