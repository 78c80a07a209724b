// Stand-in for the WebRTC fork's GlTextureFrameBuffer: keeps size and ids, no GL calls.
package com.netease.lava.webrtc;

public class GlTextureFrameBuffer {
  private final int pixelFormat;
  private int width, height, frameBufferId, textureId;

  public GlTextureFrameBuffer(int pixelFormat) {
    this.pixelFormat = pixelFormat;
  }

  public void setSize(int width, int height) {
    if (textureId == 0) {
      textureId = GlUtil.generateTexture(0);
      frameBufferId = GlUtil.generateTexture(0);
    }
    this.width = width;
    this.height = height;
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
