package com.netease.yunxin.kit.common.ui;

import android.content.Context;

/** The common UI kit's entry: the UI services start it with the program's context. */
public final class CommonUIClient {
  private static Context context;

  private CommonUIClient() {}

  public static void init(Context context) {
    CommonUIClient.context = context.getApplicationContext();
  }
}
