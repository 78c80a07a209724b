/*
 * Adapts WebRTC's SurfaceViewRenderer to IVideoRender so it can serve as the render target for the
 * engine's local, remote, screen-cast and loopback render setters. setScalingType maps its
 * ScalingType argument onto RendererCommon.ScalingType, and setMirror forwards unchanged.
 */
package com.netease.lava.api;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.lava.webrtc.RendererCommon;
import com.netease.lava.webrtc.SurfaceViewRenderer;

public class LavaRtcView extends SurfaceViewRenderer implements IVideoRender {
    public LavaRtcView(Context context) {
        super(context);
    }

    public LavaRtcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScalingType(ScalingType scalingType) {
        RendererCommon.ScalingType webrtcRenderType;
        // Each case maps to the RendererCommon constant of the same name; switching on a null
        // scalingType throws a NullPointerException before any case runs.
        switch (scalingType) {
            case SCALE_ASPECT_FIT:
                webrtcRenderType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
                break;
            case SCALE_ASPECT_FILL:
                webrtcRenderType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
                break;
            case SCALE_ASPECT_BALANCED:
                webrtcRenderType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
                break;
            // Any constant not listed above falls back to aspect-fit, so a new scaling type
            // renders as FIT until it is added here.
            default:
                webrtcRenderType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
                break;
        }
        super.setScalingType(webrtcRenderType);
    }

    @Override
    public void setMirror(boolean mirror) {
        super.setMirror(mirror);
    }
}
