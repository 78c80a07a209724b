/*
 * A mutable int box that native code creates, reads and writes, so a value can be passed back by
 * reference.
 */
package com.netease.yunxin.lite.util;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class IntegerReference {

  public int value;

  @CalledByNative
  private IntegerReference(int value) {
    this.value = value;
  }

  @CalledByNative
  private void setValue(int value) {
    this.value = value;
  }

  @CalledByNative
  private int getValue() {
    return value;
  }
}
