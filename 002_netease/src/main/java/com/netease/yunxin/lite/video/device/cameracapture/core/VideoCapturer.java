package com.netease.yunxin.lite.video.device.cameracapture.core;

import android.content.Context;

import com.netease.lava.webrtc.SurfaceTextureHelper;

/** Base interface for video capturers. */
public interface VideoCapturer {

  /**
   * Notify whether the VideoCapturer used is screen capture
   *
   * @return ScreenCapture or not
   * @desc whether this is a local screen capture
   */
  boolean isScreencast();

  /**
   * This function is used to initialize the capturer object.
   *
   * @param surfaceTextureHelper Surface texture used for texture frames.
   * @param applicationContext application context to use.
   * @param capturerObserver Observer to notify of frames and changes in capturer state.
   */
  void initialize(
      SurfaceTextureHelper surfaceTextureHelper,
      Context applicationContext,
      CapturerObserver capturerObserver);

  /**
   * Starts capturing data with the specified format
   *
   * @param width width specified
   * @param height height specified
   * @param framerate fps specified
   */
  void startCapture(int width, int height, int framerate);

  /**
   * Stop capturing data
   *
   * @throws InterruptedException maybe
   * @desc stop capturing
   */
  void stopCapture() throws InterruptedException;

  /**
   * Change format for capture.
   *
   * @param width width specified
   * @param height height specified
   * @param framerate fps specified
   * @desc switch captured format during capture
   */
  void changeCaptureFormat(int width, int height, int framerate);

  /**
   * @desc release resources of capturer
   */
  void dispose();
}
