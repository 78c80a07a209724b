// Stand-in for the WebRTC fork's GlTextureFrameBuffer: hands out its ids, no GL calls.
package com.netease.lava.webrtc;

public class GlTextureFrameBuffer {
  private int frameBufferId, textureId;

  public GlTextureFrameBuffer(int pixelFormat) {}

  public void setSize(int width, int height) {
    if (textureId == 0) {
      textureId = GlUtil.generateTexture(0);
      frameBufferId = GlUtil.generateTexture(0);
    }
  }

  public int getFrameBufferId() {
    return frameBufferId;
  }

  public int getTextureId() {
    return textureId;
  }

  public void release() {
    textureId = 0;
    frameBufferId = 0;
  }
}
