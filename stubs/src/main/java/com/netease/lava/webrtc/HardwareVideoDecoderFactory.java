// Stand-in for the WebRTC fork's HardwareVideoDecoderFactory (MediaCodec decoders): keeps the shared
// EGL context and the device compat settings (a CompatVideoCodecInfo) it is built with.
package com.netease.lava.webrtc;

public class HardwareVideoDecoderFactory implements VideoDecoderFactory {
  private final EglBase.Context sharedContext;
  private final Object compatInfo;

  public HardwareVideoDecoderFactory(EglBase.Context sharedContext, Object compatInfo) {
    this.sharedContext = sharedContext;
    this.compatInfo = compatInfo;
  }
}
