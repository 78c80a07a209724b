// Stand-in for the WebRTC fork's HardwareVideoEncoderFactory (MediaCodec encoders): keeps the shared
// EGL context and the device compat settings (a CompatVideoCodecInfo) it is built with.
package com.netease.lava.webrtc;

public class HardwareVideoEncoderFactory implements VideoEncoderFactory {
  private final EglBase.Context sharedContext;
  private final Object compatInfo;

  public HardwareVideoEncoderFactory(EglBase.Context sharedContext, Object compatInfo) {
    this.sharedContext = sharedContext;
    this.compatInfo = compatInfo;
  }
}
