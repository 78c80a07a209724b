/*
 * Receives capture start, stop and frame events from a camera or screen capturer and forwards them
 * to a native video source, identified by a long handle. Camera frames pass through up to two
 * steps first. The beauty processor is initialised from the first frame once it reports prepared,
 * and every later frame is passed to it. The frame is then offered to an optional process-wide
 * filter. If the filter returns a frame, native code receives that frame instead of the captured
 * one. Screen-cast observers skip both steps.
 */
package com.netease.lava.impl;

import com.netease.lava.api.IVideoFrameFilter;
import com.netease.lava.beauty.NERtcBeauty;
import com.netease.lava.video.device.cameracapture.core.CapturerObserver;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;

/**
 * CapturerObserver that is used by camera and screen capture.
 */
public class LavaNativeCapturerObserver implements CapturerObserver {
    private static String TAG = "LavaNativeCapturerObserver";
    private final long nativeSource;
    private boolean mIsScreenCast = false;

    public static void setFilter(IVideoFrameFilter frameFilter) {
        videoFrameFilter = frameFilter;
    }

    /**
     * Static and volatile, so a filter set from any thread applies to every observer on its next
     * captured frame.
     */
    private static volatile IVideoFrameFilter videoFrameFilter;

    public LavaNativeCapturerObserver(long nativeSource, boolean isScreenCast) {
        this.nativeSource = nativeSource;
        mIsScreenCast = isScreenCast;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        nativeCapturerStarted(nativeSource, success);
    }

    @Override
    public void onCapturerStopped() {
        nativeCapturerStopped(nativeSource);
    }

    int faceBeautyFlag = 0;

    @Override
    public void onFrameCaptured(VideoFrame frame) {

        // Initialisation uses this frame's width, height and rotation, and only runs while the
        // beauty status says it is not yet active.
        if (NERtcBeauty.getInstance().getBeautyPrepared()) {
            if (!NERtcBeauty.getInstance().getBeautyStatus()) {
                if (!mIsScreenCast)
                    NERtcBeauty.getInstance().initBeauty(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frame.getRotation());
            }
        }

        if (NERtcBeauty.getInstance().getBeautyStatus()) {
            if (!mIsScreenCast)
                NERtcBeauty.getInstance().processFaceBeautyFrame(frame);
        }

        if (videoFrameFilter != null && !mIsScreenCast) {
            VideoFrame videoFrame = videoFrameFilter.onVideoFrameFilter(frame);
            if (videoFrame != null) {
                nativeOnFrameCaptured(nativeSource, videoFrame.getBuffer().getWidth(), videoFrame.getBuffer().getHeight(),
                        videoFrame.getRotation(), videoFrame.getTimestampNs(), videoFrame.getBuffer());
                // Only non-texture buffers returned by the filter are released after the native
                // call.
                if (!(videoFrame.getBuffer() instanceof TextureBufferImpl)) {
                    videoFrame.release();
                }
                // Returning here keeps the unfiltered frame from also reaching native code.
                return;
            }
        }
        nativeOnFrameCaptured(nativeSource, frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frame.getRotation(), frame.getTimestampNs(), frame.getBuffer());
    }

    private static native void nativeCapturerStarted(long nativeSource, boolean success);

    private static native void nativeOnFrameCaptured(
            long nativeSource, int width, int height, int rotation, long timestampNs, VideoFrame.Buffer frameBuffer);

    private static native void nativeCapturerStopped(long nativeSource);
}
