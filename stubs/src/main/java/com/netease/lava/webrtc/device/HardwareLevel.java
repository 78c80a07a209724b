// Stand-in for the WebRTC fork's HardwareLevel: a device grade from the core count.
package com.netease.lava.webrtc.device;

public class HardwareLevel {
  public static int level() {
    int cores = Runtime.getRuntime().availableProcessors();
    return cores >= 8 ? 3 : cores >= 4 ? 2 : 1;
  }
}
