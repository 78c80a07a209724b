// Stand-in for the WebRTC fork's GlUtil: texture ids handed out in Java, no GL calls.
package com.netease.lava.webrtc;

import java.util.concurrent.atomic.AtomicInteger;

public class GlUtil {
  private static final AtomicInteger nextTexture = new AtomicInteger(1);

  public static int generateTexture(int target) {
    return nextTexture.getAndIncrement();
  }

  public static void allocateTexture(int textureId, int format, int width, int height) {}

  public static void copyTexture(int srcTextureId, int frameBufferId, int dstTextureId, int width, int height,
      boolean blackListed) {}

  public static void checkNoGLES2Error(String msg) {}
}
