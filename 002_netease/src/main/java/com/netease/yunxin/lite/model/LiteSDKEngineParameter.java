/*
 * Wraps one int field, defaulting to 0, that native code reads through getTest.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKEngineParameter {

  @CalledByNative
  public int getTest() {
    return test;
  }

  public int test;
}
