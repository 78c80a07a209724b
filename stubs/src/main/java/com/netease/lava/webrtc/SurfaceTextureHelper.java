// Stand-in for the WebRTC fork's SurfaceTextureHelper: a SurfaceTexture and the thread its frames
// are handled on; no GL here, so no texture frames arrive.
package com.netease.lava.webrtc;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

public class SurfaceTextureHelper {
  private final Handler handler;
  private final SurfaceTexture surfaceTexture = new SurfaceTexture(0);
  private VideoSink listener;
  private int width;
  private int height;

  private SurfaceTextureHelper(Handler handler) {
    this.handler = handler;
  }

  public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
    HandlerThread thread = new HandlerThread(threadName);
    thread.start();
    return new SurfaceTextureHelper(new Handler(thread.getLooper()));
  }

  public Handler getHandler() {
    return handler;
  }

  public SurfaceTexture getSurfaceTexture() {
    return surfaceTexture;
  }

  public void setTextureSize(int width, int height) {
    this.width = width;
    this.height = height;
    surfaceTexture.setDefaultBufferSize(width, height);
  }

  public void startListening(VideoSink listener) {
    this.listener = listener;
  }

  public void stopListening() {
    listener = null;
  }

  public void dispose() {
    surfaceTexture.release();
    handler.getLooper().quitSafely();
  }
}
