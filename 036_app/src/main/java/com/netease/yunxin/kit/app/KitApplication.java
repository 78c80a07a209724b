package com.netease.yunxin.kit.app;

import android.app.Application;

/** The program's start: creates the kits' real objects. */
public class KitApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
  }
}
