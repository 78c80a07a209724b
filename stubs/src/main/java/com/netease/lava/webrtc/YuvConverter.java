// Stand-in for the WebRTC fork's YuvConverter (GL texture to I420): no GL here, gives a black I420 frame.
package com.netease.lava.webrtc;

public class YuvConverter {
  public VideoFrame.I420Buffer convert(VideoFrame.TextureBuffer buffer) {
    JavaI420Buffer out = JavaI420Buffer.allocate(buffer.getWidth(), buffer.getHeight());
    java.nio.ByteBuffer u = out.getDataU(), v = out.getDataV();
    while (u.hasRemaining()) u.put((byte) 128);
    while (v.hasRemaining()) v.put((byte) 128);
    return out;
  }

  public void release() {}
}
