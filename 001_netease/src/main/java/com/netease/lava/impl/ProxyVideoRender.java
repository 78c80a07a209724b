/*
 * Forwards each frame to a target sink. When a snapshot callback is registered, it first copies
 * that frame into an NV21 direct buffer and hands it to the callback once. Frames are dropped
 * until setTarget supplies a sink. onFrame and setTarget synchronize on the instance. The callback
 * slot has its own lock, shared with setSnapShotCallback. Scaling and mirror requests have no
 * effect.
 */
package com.netease.lava.impl;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.IVideoSnapShot;
import com.netease.lava.api.Trace;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.VideoSink;
import com.netease.lava.webrtc.YuvHelper;

import java.nio.ByteBuffer;

/**
 * 视频渲染代理，用于实现视频截图功能。
 */
public class ProxyVideoRender implements IVideoRender {
    private VideoSink target;

    private volatile IVideoSnapShot snapShot;
    private final Object mLock = new Object();

    private static final String TAG = "ProxyVideoSink";

    public ProxyVideoRender() {
    }

    @Override
    public void setScalingType(ScalingType type) {

    }

    @Override
    public void setMirror(boolean mirror) {

    }

    /**
     * 设置视频截图回调
     *
     * @param iVideoSnapShot
     */
    public void setSnapShotCallback(IVideoSnapShot iVideoSnapShot) {
        synchronized (mLock) {
            snapShot = iVideoSnapShot;
        }
    }

    @Override
    public synchronized void onFrame(VideoFrame frame) {
        if (target == null) {
            Trace.d(TAG, "Dropping frame in proxy because target is null.");
            return;
        }
        synchronized (mLock) {
            if (snapShot != null) {
                VideoFrame.Buffer buffer = frame.getBuffer();
                VideoFrame.I420Buffer i420Buffer = buffer.toI420();
                int width = buffer.getWidth();
                int height = buffer.getHeight();
                // NV21 holds a full-size Y plane plus interleaved VU at a quarter size each, so it
                // needs 1.5 bytes per pixel. A 640x480 frame takes 307200 * 3 / 2 = 460800 bytes.
                ByteBuffer byteBuffer = ByteBuffer.allocateDirect(width * height * 3 / 2);
                YuvHelper.I420ToNV21(i420Buffer.getDataY(), i420Buffer.getStrideY(),
                        i420Buffer.getDataU(), i420Buffer.getStrideU(), i420Buffer.getDataV(),
                        i420Buffer.getStrideV(), byteBuffer, width, height);
                // The I420 copy is released once its planes have been copied into the NV21 buffer.
                // The original frame is still forwarded to the target below.
                i420Buffer.release();
                // The slot is cleared right after delivery, so each registration yields one
                // snapshot, taken from the next frame that finds a non-null target.
                snapShot.onSnapShot(byteBuffer, width, height, frame.getRotation());
                //callback once
                snapShot = null;
            }
        }
        target.onFrame(frame);
    }

    public synchronized void setTarget(VideoSink target) {
        this.target = target;
    }
}
