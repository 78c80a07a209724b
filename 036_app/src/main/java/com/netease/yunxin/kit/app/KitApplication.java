package com.netease.yunxin.kit.app;

import android.app.Application;
import com.netease.yunxin.kit.corekit.XKitServiceManager;
import com.netease.yunxin.kit.corekit.im.IMKitClient;

/** The program's start: creates the kits' real objects. */
public class KitApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    IMKitClient.init(this);
    XKitServiceManager.startService(this);
  }
}
