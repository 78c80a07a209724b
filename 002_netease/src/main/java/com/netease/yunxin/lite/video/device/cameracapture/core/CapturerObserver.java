package com.netease.yunxin.lite.video.device.cameracapture.core;

import com.netease.lava.webrtc.VideoFrame;

/** Interface for observering a capturer. Passed to {@link VideoCapturer#initialize}. */
public interface CapturerObserver {
  /** Notify if the capturer have been started successfully or not. */
  void onCapturerStarted(boolean success);
  /** Notify that the capturer has been stopped. */
  void onCapturerStopped();
  /** Delivers a captured frame. */
  void onFrameCaptured(VideoFrame frame);
}
