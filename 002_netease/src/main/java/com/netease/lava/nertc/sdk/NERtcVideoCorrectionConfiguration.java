package com.netease.lava.nertc.sdk;

import android.graphics.PointF;

/**
 * Corners of the area to straighten in the local video, as fractions of the canvas.
 */
public class NERtcVideoCorrectionConfiguration {
    public PointF topLeft;
    public PointF topRight;
    public PointF bottomLeft;
    public PointF bottomRight;
    public float canvasWidth;
    public float canvasHeight;
    public boolean enableMirror;
}
