// Stand-in for the WebRTC fork's SurfaceTextureHelper: a SurfaceTexture and the thread its frames
// are handled on; no GL here, so no texture frames arrive.
package com.netease.lava.webrtc;

import android.graphics.SurfaceTexture;
import android.os.Handler;

public class SurfaceTextureHelper {
  private final Handler handler;
  private final SurfaceTexture surfaceTexture = new SurfaceTexture(0);

  private SurfaceTextureHelper(Handler handler) {
    this.handler = handler;
  }

  public Handler getHandler() {
    return handler;
  }

  public SurfaceTexture getSurfaceTexture() {
    return surfaceTexture;
  }

  public void setTextureSize(int width, int height) {
    surfaceTexture.setDefaultBufferSize(width, height);
  }

  public void startListening(VideoSink listener) {}

  public void stopListening() {}

  public void dispose() {
    surfaceTexture.release();
    handler.getLooper().quitSafely();
  }
}
