// Stand-in for the WebRTC fork's VideoFrameDrawer: nothing to draw without GL.
package com.netease.lava.webrtc;

import android.graphics.Matrix;

public class VideoFrameDrawer {
  public void drawFrame(VideoFrame frame, GlGenericDrawer drawer, Matrix additionalRenderMatrix, int viewportX,
      int viewportY, int viewportWidth, int viewportHeight) {}

  public void release() {}
}
