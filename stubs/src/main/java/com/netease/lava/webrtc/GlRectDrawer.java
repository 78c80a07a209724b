// Stand-in for the WebRTC fork's GlRectDrawer (GL rectangle drawer): nothing to draw without GL.
package com.netease.lava.webrtc;

public class GlRectDrawer extends GlGenericDrawer {}
