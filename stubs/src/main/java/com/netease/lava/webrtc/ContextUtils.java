// Stand-in for the WebRTC fork's ContextUtils: holds the application context.
package com.netease.lava.webrtc;

import android.content.Context;

public class ContextUtils {
  private static Context applicationContext;

  public static void initialize(Context context) {
    applicationContext = context;
  }

  public static Context getApplicationContext() {
    return applicationContext;
  }
}
