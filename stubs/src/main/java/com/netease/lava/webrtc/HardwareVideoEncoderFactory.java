// Stand-in for the WebRTC fork's HardwareVideoEncoderFactory (MediaCodec encoders): built with the shared
// EGL context and the device compat settings (a CompatVideoCodecInfo); there is no encoder here.
package com.netease.lava.webrtc;

public class HardwareVideoEncoderFactory implements VideoEncoderFactory {
  public HardwareVideoEncoderFactory(EglBase.Context sharedContext, Object compatInfo) {}
}
