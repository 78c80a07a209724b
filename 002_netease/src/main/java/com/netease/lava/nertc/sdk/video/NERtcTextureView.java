/*
 * Wraps a TextureViewRenderer in a FrameLayout so a video view can be placed in a layout. The
 * inner renderer fills the whole layout, and each IVideoRender call, frames included, is passed
 * straight to it. The nested Renderer turns the engine's scaling type into the WebRTC one and
 * keeps its own mirror flag so isMirror can answer.
 */
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.yunxin.lite.video.render.TextureViewRenderer;
import com.netease.lava.webrtc.VideoFrame;

/**
 * A view that shows one video stream; the engine draws into its inner TextureView renderer.
 */
public class NERtcTextureView extends FrameLayout implements IVideoRender {
    public final Renderer mVideoView;

    public NERtcTextureView(Context context) {
        this(context, null);
    }

    public NERtcTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created once in the constructor and final, so mVideoView is usable as soon as the view
        // exists.
        mVideoView = new Renderer(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setScalingType(ScalingType scalingType) {
        mVideoView.setScalingType(scalingType);
    }

    @Override
    public void setMirror(boolean mirror) {
        mVideoView.setMirror(mirror);
    }

    @Override
    public boolean isMirror() {
        return mVideoView.isMirror();
    }

    @Override
    public void clearImage() {
        mVideoView.clearImage();
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        mVideoView.onFrame(videoFrame);
    }

    /** The renderer inside the view. */
    public static class Renderer extends TextureViewRenderer implements IVideoRender {
        private boolean mirror;

        Renderer(Context context) {
            super(context);
        }

        @Override
        public void setScalingType(ScalingType scalingType) {
            // Converts by ordinal, so both ScalingType enums must list their values in the same
            // order; reordering one would silently pick another mode.
            setScalingType(RendererCommon.ScalingType.values()[scalingType.ordinal()]);
        }

        @Override
        public void setMirror(boolean mirror) {
            // The flag is stored before it is passed on, and isMirror reads only this copy.
            this.mirror = mirror;
            super.setMirror(mirror);
        }

        @Override
        public boolean isMirror() {
            return mirror;
        }
    }
}
