// Stand-in for the WebRTC fork's TimestampAligner: the monotonic clock in nanoseconds.
package com.netease.lava.webrtc;

public class TimestampAligner {
  public static long getRtcTimeNanos() {
    return System.nanoTime();
  }
}
