/*
 * Tracks what the engine hands to this view without drawing. onFrame does nothing before init or
 * after release. Otherwise it raises onFirstFrameRendered once per init or clearImage and
 * onFrameResolutionChanged when the rotated size or rotation changes, then records how long that
 * took. Scaling, mirror, log name and fps interval are only stored.
 */
package com.netease.yunxin.lite.video.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.VideoSink;

/**
 * A TextureView the engine renders frames into. Without a GL renderer here it keeps the state the
 * callers read (scaling, mirror, released, time of the last frame) and reports the first frame and
 * size changes to the renderer events.
 */
public class TextureViewRenderer extends TextureView implements VideoSink {
    private RendererCommon.RendererEvents events;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private boolean mirror;
    /**
     * Starts true, so frames arriving before init are dropped.
     */
    private boolean released = true;
    private boolean firstFrame = true;
    /**
     * Size and rotation start at 0, so the first frame with a nonzero size or rotation counts as a
     * change.
     */
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;
    private int renderTimeMs;
    private String logName = "";
    private int reportFpsIntervalMs;

    public TextureViewRenderer(Context context) {
        super(context);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        events = rendererEvents;
        released = false;
        firstFrame = true;
    }

    public void release() {
        released = true;
        events = null;
    }

    public boolean isReleased() {
        return released;
    }

    /** Time the last frame took to hand over, in ms. */
    public int getRenderTime() {
        return renderTimeMs;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public void setReportFpsInterval(int intervalMs) {
        this.reportFpsIntervalMs = intervalMs;
    }

    public void clearImage() {
        firstFrame = true;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (released) {
            return;
        }
        long start = System.nanoTime();
        // Events are read once, so a release that nulls them during the frame does not matter.
        RendererCommon.RendererEvents ev = events;
        int w = frame.getRotatedWidth();
        int h = frame.getRotatedHeight();
        if (firstFrame) {
            firstFrame = false;
            if (ev != null) {
                ev.onFirstFrameRendered();
            }
        }
        if (w != frameWidth || h != frameHeight || frame.getRotation() != frameRotation) {
            frameWidth = w;
            frameHeight = h;
            frameRotation = frame.getRotation();
            if (ev != null) {
                // The change is detected on the rotated size but reported as the buffer's size
                // plus rotation. For example, a 640x480 buffer at rotation 90 is 480x640 rotated
                // and is reported as 640, 480, 90.
                ev.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(),
                        frame.getRotation());
            }
        }
        // Integer milliseconds, truncated: any hand-over under 1 ms reads 0.
        renderTimeMs = (int) ((System.nanoTime() - start) / 1000000);
    }
}
