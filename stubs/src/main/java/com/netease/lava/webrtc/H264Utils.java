// Stand-in for the WebRTC fork's H264Utils: the SDP format parameters of H.264.
package com.netease.lava.webrtc;

import java.util.HashMap;
import java.util.Map;

public class H264Utils {
  /** Constrained baseline (42e01f) or constrained high (640c1f), level 3.1, packetization mode 1. */
  public static Map<String, String> getDefaultH264Params(boolean isHighProfile) {
    Map<String, String> params = new HashMap<>();
    params.put("level-asymmetry-allowed", "1");
    params.put("packetization-mode", "1");
    params.put("profile-level-id", isHighProfile ? "640c1f" : "42e01f");
    return params;
  }
}
