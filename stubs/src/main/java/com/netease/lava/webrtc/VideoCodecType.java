// Stand-in for the WebRTC fork's VideoCodecType: the video codecs and their MIME types.
package com.netease.lava.webrtc;

public enum VideoCodecType {
  VP8("video/x-vnd.on2.vp8"),
  VP9("video/x-vnd.on2.vp9"),
  H264("video/avc"),
  H265("video/hevc");

  private final String mimeType;

  VideoCodecType(String mimeType) {
    this.mimeType = mimeType;
  }

  public String mimeType() {
    return mimeType;
  }
}
