// Stand-in for the WebRTC fork's YuvHelper (native libyuv): plane copies in Java.
package com.netease.lava.webrtc;

import java.nio.ByteBuffer;

public class YuvHelper {
  /** Copies the three planes tightly packed (Y, then U, then V) into dst from its position. */
  public static void I420Copy(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU, ByteBuffer srcV,
      int srcStrideV, ByteBuffer dst, int width, int height) {
    int chromaWidth = (width + 1) / 2, chromaHeight = (height + 1) / 2;
    copyPlane(srcY, srcStrideY, dst, width, height);
    copyPlane(srcU, srcStrideU, dst, chromaWidth, chromaHeight);
    copyPlane(srcV, srcStrideV, dst, chromaWidth, chromaHeight);
  }

  private static void copyPlane(ByteBuffer src, int stride, ByteBuffer dst, int width, int height) {
    for (int r = 0; r < height; r++) {
      for (int c = 0; c < width; c++) {
        dst.put(src.get(r * stride + c));
      }
    }
  }
}
