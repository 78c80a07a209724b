// Stand-in for the WebRTC fork's HardwareVideoDecoderFactory (MediaCodec decoders): built with the shared
// EGL context and the device compat settings (a CompatVideoCodecInfo); there is no decoder here.
package com.netease.lava.webrtc;

public class HardwareVideoDecoderFactory implements VideoDecoderFactory {
  public HardwareVideoDecoderFactory(EglBase.Context sharedContext, Object compatInfo) {}
}
