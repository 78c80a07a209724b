// Stand-in for the WebRTC fork's RendererCommon: scaling types, renderer events, matrix conversion.
package com.netease.lava.webrtc;

import android.graphics.Matrix;

public class RendererCommon {
  public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

  public interface RendererEvents {
    void onFirstFrameRendered();

    void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);

    void onReceivedFps(int fps);

    void onRendererFps(int fps);

    void onRenderError(String message);
  }

  /** 3x3 android Matrix to a column-major 4x4 GL matrix. */
  public static float[] convertMatrixFromAndroidGraphicsMatrix(Matrix matrix) {
    float[] v = new float[9];
    matrix.getValues(v);
    return new float[] {v[0], v[3], 0, v[6], v[1], v[4], 0, v[7], 0, 0, 1, 0, v[2], v[5], 0, v[8]};
  }

  /** Column-major 4x4 GL matrix to a 3x3 android Matrix. */
  public static Matrix convertMatrixToAndroidGraphicsMatrix(float[] m) {
    Matrix matrix = new Matrix();
    if (m != null) {
      matrix.setValues(new float[] {m[0], m[4], m[12], m[1], m[5], m[13], m[3], m[7], m[15]});
    }
    return matrix;
  }
}
