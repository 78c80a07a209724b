// Stand-in for the WebRTC fork's SurfaceViewRenderer: a SurfaceView that draws nothing (no GL here); it
// keeps the mirror flag.
package com.netease.lava.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
  private boolean mirror;

  public SurfaceViewRenderer(Context context) {
    super(context);
  }

  public SurfaceViewRenderer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {}

  public void release() {}

  public void setLogName(String logName) {}

  public void setReportFpsInterval(int intervalMs) {}

  public void setScalingType(RendererCommon.ScalingType scalingType) {}

  public void setMirror(boolean mirror) {
    this.mirror = mirror;
  }

  public boolean isMirror() {
    return mirror;
  }

  public void clearImage() {}

  @Override
  public void onFrame(VideoFrame frame) {}
}
