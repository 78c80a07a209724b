package com.netease.yunxin.nertc.nertcvideocall;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.netease.yunxin.nertc.nertcvideocall";
  public static final String BUILD_TYPE = "release";
  public static final String versionName = "1.8.2";
}
