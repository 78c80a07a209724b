// Stand-in for the WebRTC fork's VideoSink: a receiver of frames.
package com.netease.lava.webrtc;

public interface VideoSink {
  void onFrame(VideoFrame frame);
}
