// Stand-in for the WebRTC fork's GlGenericDrawer (GL shader drawer): nothing to draw without GL.
package com.netease.lava.webrtc;

public class GlGenericDrawer {
  public void release() {}
}
