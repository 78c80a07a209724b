/*
 * Adapts a caller's external renderer to the engine's IVideoRender. For each frame, onFrame
 * chooses texture or raw output from the renderer's buffer type and prepares a destination frame,
 * which VideoFrameUtils fills before the renderer gets it. getVideoBufferType reports the same
 * choice back to the engine. Scaling, mirroring and clearing calls have no effect.
 */
package com.netease.lava.nertc.sdk.video;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.impl.VideoFrameUtils;
import com.netease.lava.nertc.sdk.NERtcExternalVideoRenderer;
import com.netease.lava.webrtc.VideoFrame;

/**
 * Lets an NERtcExternalVideoRenderer stand where the engine expects an IVideoRender: each frame is
 * converted to an NERtcVideoFrame and handed on.
 */
public class NERtcExternalVideoRendererWrapper implements IVideoRender {
    private final NERtcExternalVideoRenderer renderer;

    public NERtcExternalVideoRendererWrapper(NERtcExternalVideoRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        // Buffer type 1 is the texture case, the same test getVideoBufferType makes.
        boolean texture = renderer.getBufferType() == 1;
        NERtcVideoFrame frame = new NERtcVideoFrame();
        if (!texture) {
            VideoFrame.Buffer buffer = videoFrame.getBuffer();
            // Raw output needs a byte array of width*height*3/2; 640x480 gives 460800 bytes.
            frame.data = new byte[buffer.getWidth() * buffer.getHeight() * 3 / 2];
        }
        frame = VideoFrameUtils.getNeRTCVideoFrame(videoFrame, false, frame);
        // When the helper returns null, this frame is not delivered.
        if (frame != null) {
            renderer.onRenderFrame(frame);
        }
    }

    @Override
    public boolean isExternalRender() {
        return true;
    }

    @Override
    public VideoBufferType getVideoBufferType() {
        return renderer.getBufferType() == 1 ? VideoBufferType.VIDEO_BUFFER_TYPE_TEXTURE
                : VideoBufferType.VIDEO_BUFFER_TYPE_RAW_DATA;
    }

    @Override
    public void setScalingType(ScalingType scalingType) {
    }

    @Override
    public void setMirror(boolean mirror) {
    }

    @Override
    public boolean isMirror() {
        return false;
    }

    @Override
    public void clearImage() {
    }
}
