// Stand-in for the WebRTC fork's NV21Buffer: an NV21 byte array with its size.
package com.netease.lava.webrtc;

public class NV21Buffer implements VideoFrame.Buffer {
  private final byte[] data;
  private final int width, height;
  private final Runnable releaseCallback;

  public NV21Buffer(byte[] data, int width, int height, Runnable releaseCallback) {
    this.data = data;
    this.width = width;
    this.height = height;
    this.releaseCallback = releaseCallback;
  }

  public byte[] getData() {
    return data;
  }

  @Override public int getWidth() { return width; }
  @Override public int getHeight() { return height; }

  @Override
  public VideoFrame.I420Buffer toI420() {
    JavaI420Buffer out = JavaI420Buffer.allocate(width, height);
    out.getDataY().put(data, 0, width * height);
    java.nio.ByteBuffer u = out.getDataU(), v = out.getDataV();
    int chromaWidth = (width + 1) / 2, chromaHeight = (height + 1) / 2;
    for (int r = 0; r < chromaHeight; r++) {
      for (int c = 0; c < chromaWidth; c++) {
        int i = width * height + r * width + c * 2;
        v.put(data[i]);
        u.put(data[i + 1]);
      }
    }
    return out;
  }

  /**
   * Runs the callback each call, with no reference count; WebRTC's NV21Buffer runs it once its
   * count reaches zero.
   */
  @Override
  public void release() {
    if (releaseCallback != null) releaseCallback.run();
  }
}
