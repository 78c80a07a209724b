// Stand-in for the WebRTC fork's SurfaceViewRenderer: a SurfaceView that counts the frames given to it.
package com.netease.lava.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
  private String logName = "";
  private int reportFpsIntervalMs;
  private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
  private boolean mirror;
  private int frames;

  public SurfaceViewRenderer(Context context) {
    super(context);
  }

  public SurfaceViewRenderer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {}

  public void release() {}

  public void setLogName(String logName) {
    this.logName = logName;
  }

  public void setReportFpsInterval(int intervalMs) {
    this.reportFpsIntervalMs = intervalMs;
  }

  public void setScalingType(RendererCommon.ScalingType scalingType) {
    this.scalingType = scalingType;
  }

  public void setMirror(boolean mirror) {
    this.mirror = mirror;
  }

  public boolean isMirror() {
    return mirror;
  }

  public void clearImage() {
    frames = 0;
  }

  @Override
  public void onFrame(VideoFrame frame) {
    frames++;
  }
}
