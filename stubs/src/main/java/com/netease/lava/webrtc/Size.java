// Stand-in for the WebRTC fork's Size: a width and a height.
package com.netease.lava.webrtc;

public class Size {
  public int width;
  public int height;

  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public String toString() {
    return width + "x" + height;
  }
}
