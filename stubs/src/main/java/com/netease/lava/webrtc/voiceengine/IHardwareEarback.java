// Stand-in for the WebRTC fork's IHardwareEarback: a vendor in-ear monitoring back end.
package com.netease.lava.webrtc.voiceengine;

public interface IHardwareEarback {
  boolean isEarBackSupported();

  int setEarBackVolume(int volume);

  int startHardwareEarBack();

  int stopHardwareEarBack();
}
