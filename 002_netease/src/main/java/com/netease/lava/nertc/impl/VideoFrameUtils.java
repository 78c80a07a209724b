/*
 * Converts video frames between the WebRTC-side VideoFrame and the SDK's NERtcVideoFrame, in both
 * directions. Both getNeRTCVideoFrame overloads fill a caller-supplied NERtcVideoFrame, picking a
 * branch by the frame's buffer type: texture (optionally also read back as I420 bytes), I420 or
 * NV21. getWebRtcVideoFrame goes the other way: it builds a new frame for I420 or NV21 data, or
 * rewrites the texture id and type of the caller's transVideoFrame. copyPlane strips row padding
 * for the packed readback path, and any failed size check or caught exception yields null.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.webrtc.JavaI420Buffer;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.NV21Buffer;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.YuvHelper;

import java.nio.ByteBuffer;

public class VideoFrameUtils {


    /**
     * Uses the caller's ByteBuffer as staging: YuvHelper.I420Copy writes packed I420 into it, then
     * its bytes are read into videoFrame.data. Returns the same videoFrame object on success.
     * Texture branches set only textureId and format here.
     */
    public static NERtcVideoFrame getNeRTCVideoFrame(VideoFrame frame, boolean textureWithI420, NERtcVideoFrame videoFrame, ByteBuffer buffer){
        if (frame == null || videoFrame == null){
            return null;
        }
        VideoFrame.Buffer videoBuffer = frame.getBuffer();
        try {
            // When textureWithI420 is false, texture buffers skip the readback and fall through to
            // the TextureBufferImpl branch, which only records the texture.
            if (textureWithI420 && videoBuffer instanceof VideoFrame.TextureBuffer){
                VideoFrame.I420Buffer i420Buffer = videoBuffer.toI420();
                // Data must hold a packed I420 image, e.g. 640x480 needs 640*480*3/2 = 460800
                // bytes. The converted buffer is released on every early return.
                if (videoFrame.data == null || videoFrame.data.length < (videoBuffer.getWidth() * videoBuffer.getHeight() * 3 / 2)) {
                    Logging.e("VideoEffectUtils","RTCVideoFrame data length illegal");
                    if (i420Buffer != null) {
                        i420Buffer.release();
                    }
                    return null;
                }
                if (i420Buffer == null || buffer == null) {
                    if (i420Buffer != null) {
                        i420Buffer.release();
                    }
                    return null;
                }
                // Rewinding before the copy and again before the read matters. buffer.get(byte[])
                // reads exactly data.length bytes, so the staging buffer must have at least that
                // many remaining; otherwise it throws and the catch returns null.
                buffer.position(0);
                YuvHelper.I420Copy(i420Buffer.getDataY(), i420Buffer.getStrideY(), i420Buffer.getDataU(), i420Buffer.getStrideU(),
                        i420Buffer.getDataV(), i420Buffer.getStrideV(), buffer, i420Buffer.getWidth(), i420Buffer.getHeight());
                buffer.position(0);
                buffer.get(videoFrame.data);
                // toI420 produced a separate buffer, released once its bytes are in
                // videoFrame.data.
                i420Buffer.release();
                videoFrame.textureId = ((TextureBufferImpl)videoBuffer).getTextureId();
                videoFrame.format = (((TextureBufferImpl)videoBuffer).getType() == VideoFrame.TextureBuffer.Type.OES) ? NERtcVideoFrame.Format.TEXTURE_OES: NERtcVideoFrame.Format.TEXTURE_RGB;
            }else if (videoBuffer instanceof TextureBufferImpl){
                videoFrame.textureId = ((TextureBufferImpl)videoBuffer).getTextureId();
                videoFrame.format = (((TextureBufferImpl)videoBuffer).getType() == VideoFrame.TextureBuffer.Type.OES) ? NERtcVideoFrame.Format.TEXTURE_OES: NERtcVideoFrame.Format.TEXTURE_RGB;
            }else if (videoBuffer instanceof VideoFrame.I420Buffer){
                VideoFrame.I420Buffer i420Buffer = (VideoFrame.I420Buffer)videoBuffer;
                // Plane sizes include stride padding, and chroma height rounds up. Height 480 with
                // strideY 704 gives yPtr 337920; height 481 gives chromaHeight 241.
                int chromaHeight = (i420Buffer.getHeight() + 1) / 2;
                int yPtr = i420Buffer.getHeight() * i420Buffer.getStrideY();
                int uPtr = chromaHeight * i420Buffer.getStrideU();
                int vPtr = chromaHeight * i420Buffer.getStrideV();
                if (videoFrame.data == null || videoFrame.data.length < (yPtr + uPtr + vPtr)) {
                    Logging.e("VideoEffectUtils", "RTCVideoFrame data  length : " + videoFrame.data.length + " YUV:" + (yPtr + uPtr + vPtr));
                    return null;
                }
                i420Buffer.getDataY().get(videoFrame.data, 0, yPtr);
                i420Buffer.getDataU().get(videoFrame.data, yPtr, uPtr);
                i420Buffer.getDataV().get(videoFrame.data, yPtr + uPtr, vPtr);
                // Only the format is recorded, so a consumer reading these strided planes must
                // learn the strides elsewhere.
                videoFrame.format = NERtcVideoFrame.Format.I420;
            }else if(videoBuffer instanceof NV21Buffer){
                // data is reassigned to whatever getData returns, so no size check applies to this
                // branch.
                videoFrame.data = ((NV21Buffer)videoBuffer).getData();
                videoFrame.format = NERtcVideoFrame.Format.NV21;
            }
        }catch (Exception e){
            e.printStackTrace();
            videoFrame = null;
        }
        return videoFrame;
    }

    /**
     * Works without a staging buffer, reading plane ByteBuffers directly. Pass-through texture
     * branches also copy rotation, timestamp, size and transform matrix, and WrapTextureBuffer is
     * supported.
     */
    public static NERtcVideoFrame getNeRTCVideoFrame(VideoFrame frame, boolean textureWithI420, NERtcVideoFrame videoFrame){
        if (frame == null || videoFrame == null){
            return null;
        }
        VideoFrame.Buffer videoBuffer = frame.getBuffer();
        try {
            if (textureWithI420 && videoBuffer instanceof VideoFrame.TextureBuffer){
                VideoFrame.I420Buffer i420Buffer = videoBuffer.toI420();
                int chromaHeight = (i420Buffer.getHeight() + 1) / 2;
                int yPtr = i420Buffer.getHeight() * i420Buffer.getStrideY();
                int uPtr = chromaHeight * i420Buffer.getStrideU();
                int vPtr = chromaHeight * i420Buffer.getStrideV();
                // Packed size to compare the strided total against. With 640x480 and strideY 704,
                // strideU/V 352, the strided total is 337920 + 2*84480 = 506880. That exceeds
                // 460800, so the packed layout is chosen.
                int length = i420Buffer.getWidth() * i420Buffer.getHeight() * 3 / 2;
                int chromaWidth = (i420Buffer.getWidth() + 1) / 2;
                boolean packed = false;
                // Fall back to tightly packed plane sizes when the strided layout exceeds the packed size
                if (videoFrame.data == null || length < (yPtr + uPtr + vPtr)) {
                    // Packed sizes, e.g. 640x480 gives 307200, 76800 and 76800; chroma sizes round
                    // up for odd sizes.
                    yPtr = i420Buffer.getWidth() * i420Buffer.getHeight();
                    // With odd sizes, e.g. 641x481, each chroma plane is 321*241 = 77361 bytes.
                    // The sum 463043 then exceeds length, which is why the next check uses the
                    // plane sum.
                    uPtr = chromaWidth * chromaHeight;
                    vPtr = chromaWidth * chromaHeight;
                    packed = true;
                }

                // Whichever layout was chosen, data must hold all three planes. The converted
                // buffer is released before returning null.
                if (videoFrame.data == null || videoFrame.data.length < (yPtr + uPtr + vPtr)) {
                    i420Buffer.release();
                    Logging.e("VideoEffectUtils", "RTCVideoFrame data  length : " + videoFrame.data.length + " YUV:" + (yPtr + uPtr + vPtr));
                    return null;
                }
                // The packed path copies row by row to drop padding. The strided path bulk-copies
                // each plane with its padding intact.
                if (packed) {
                    copyPlane(i420Buffer.getDataY(), i420Buffer.getStrideY(), videoFrame.data, 0, i420Buffer.getWidth(), i420Buffer.getHeight());
                    copyPlane(i420Buffer.getDataU(), i420Buffer.getStrideU(), videoFrame.data, yPtr, chromaWidth, chromaHeight);
                    copyPlane(i420Buffer.getDataV(), i420Buffer.getStrideV(), videoFrame.data, yPtr + uPtr, chromaWidth, chromaHeight);
                } else {
                    i420Buffer.getDataY().get(videoFrame.data, 0, yPtr);
                    i420Buffer.getDataU().get(videoFrame.data, yPtr, uPtr);
                    i420Buffer.getDataV().get(videoFrame.data, yPtr + uPtr, vPtr);
                }
                i420Buffer.release();
                // For the readback case only textureId and format are set besides data. Geometry
                // and timestamp are not updated here, unlike the next branch.
                videoFrame.textureId = ((TextureBufferImpl)videoBuffer).getTextureId();
                videoFrame.format = (((TextureBufferImpl)videoBuffer).getType() == VideoFrame.TextureBuffer.Type.OES) ? NERtcVideoFrame.Format.TEXTURE_OES: NERtcVideoFrame.Format.TEXTURE_RGB;
            }else if (videoBuffer instanceof TextureBufferImpl){
                videoFrame.textureId = ((TextureBufferImpl)videoBuffer).getTextureId();
                videoFrame.format = (((TextureBufferImpl)videoBuffer).getType() == VideoFrame.TextureBuffer.Type.OES) ? NERtcVideoFrame.Format.TEXTURE_OES: NERtcVideoFrame.Format.TEXTURE_RGB;
                videoFrame.rotation = frame.getRotation();
                videoFrame.timeStamp = frame.getTimestampNs();
                videoFrame.width = frame.getBuffer().getWidth();
                videoFrame.height = frame.getBuffer().getHeight();
                // Converts the texture's android.graphics.Matrix into the float-array form
                // NERtcVideoFrame stores.
                videoFrame.transformMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(((TextureBufferImpl)videoBuffer).getTransformMatrix());
            }else if (videoBuffer instanceof VideoFrame.WrapTextureBuffer){
                videoFrame.textureId = ((VideoFrame.WrapTextureBuffer)videoBuffer).getTextureId();
                videoFrame.format = NERtcVideoFrame.Format.TEXTURE_RGB;
                videoFrame.rotation = frame.getRotation();
                videoFrame.timeStamp = frame.getTimestampNs();
                videoFrame.width = frame.getBuffer().getWidth();
                videoFrame.height = frame.getBuffer().getHeight();
                videoFrame.transformMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(((VideoFrame.WrapTextureBuffer)videoBuffer).getTransformMatrix());
            }else if (videoBuffer instanceof VideoFrame.I420Buffer){
                // Same strided copy as the I420 branch of the other overload.
                VideoFrame.I420Buffer i420Buffer = (VideoFrame.I420Buffer)videoBuffer;
                int chromaHeight = (i420Buffer.getHeight() + 1) / 2;
                int yPtr = i420Buffer.getHeight() * i420Buffer.getStrideY();
                int uPtr = chromaHeight * i420Buffer.getStrideU();
                int vPtr = chromaHeight * i420Buffer.getStrideV();
                if (videoFrame.data == null || videoFrame.data.length < (yPtr + uPtr + vPtr)) {
                    Logging.e("VideoEffectUtils", "RTCVideoFrame data  length : " + videoFrame.data.length + " YUV:" + (yPtr + uPtr + vPtr));
                    return null;
                }
                i420Buffer.getDataY().get(videoFrame.data, 0, yPtr);
                i420Buffer.getDataU().get(videoFrame.data, yPtr, uPtr);
                i420Buffer.getDataV().get(videoFrame.data, yPtr + uPtr, vPtr);
                videoFrame.format = NERtcVideoFrame.Format.I420;
            }else if(videoBuffer instanceof NV21Buffer){
                videoFrame.data = ((NV21Buffer)videoBuffer).getData();
                videoFrame.format = NERtcVideoFrame.Format.NV21;
            }
        }catch (Exception e){
            e.printStackTrace();
            videoFrame = null;
        }
        return videoFrame;
    }

    /**
     * I420 and NV21 produce a new VideoFrame carrying frame's rotation and timestamp. Texture
     * formats instead mutate and return transVideoFrame, whose buffer must be a TextureBufferImpl;
     * its rotation and timestamp are kept.
     */
    public static VideoFrame getWebRtcVideoFrame(NERtcVideoFrame frame, VideoFrame transVideoFrame){
        if (frame == null || transVideoFrame == null){
            return null;
        }
        VideoFrame videoFrame = null;
        try {
            switch (frame.format){
                case I420:
                    int width = frame.width;
                    int height = frame.height;
                    int chromaWidth = (width + 1) / 2;
                    int chromaHeight = (height + 1) / 2;

                    int yPos = 0;
                    // Input data is read as packed planes. For 640x480, U starts at 307200, V at
                    // 384000, and buflen is 460800.
                    int uPos = yPos + width * height;
                    int vPos = uPos + chromaWidth * chromaHeight;

                    int buflen = width * height + 2 * chromaWidth * chromaHeight;
                    if (frame.data == null || frame.data.length < buflen) {
                        Logging.e("VideoEffectUtils", "RTCVideoFrame data length: " + frame.data.length + " i420 buffer length: " + buflen);
                        return null;
                    }

                    // Each plane is filled by one bulk put of its packed size, taken from the
                    // offsets computed above.
                    JavaI420Buffer i420Buffer = JavaI420Buffer.allocate(width, height);
                    i420Buffer.getDataY().put(frame.data, yPos, width * height);
                    i420Buffer.getDataU().put(frame.data, uPos, chromaWidth * chromaHeight);
                    i420Buffer.getDataV().put(frame.data, vPos, chromaWidth * chromaHeight);
                    videoFrame = new VideoFrame(i420Buffer, frame.rotation, frame.timeStamp);
                    break;
                case NV21:
                    width = frame.width;
                    height = frame.height;
                    // frame.data goes to NV21Buffer without a length check, and a null release
                    // callback is passed.
                    NV21Buffer nv21Buffer = new NV21Buffer(frame.data, width, height, null);
                    videoFrame = new VideoFrame(nv21Buffer, frame.rotation, frame.timeStamp);
                    break;
                // Only the texture id and type of the reused buffer change; its size and transform
                // matrix stay as they were.
                case TEXTURE_OES:
                    ((TextureBufferImpl)transVideoFrame.getBuffer()).setTextureId(frame.textureId);
                    ((TextureBufferImpl)transVideoFrame.getBuffer()).setType(VideoFrame.TextureBuffer.Type.OES);
                    videoFrame = transVideoFrame;
                    break;
                case TEXTURE_RGB:
                    ((TextureBufferImpl)transVideoFrame.getBuffer()).setTextureId(frame.textureId);
                    ((TextureBufferImpl)transVideoFrame.getBuffer()).setType(VideoFrame.TextureBuffer.Type.RGB);
                    videoFrame = transVideoFrame;
                    break;
                // Unhandled formats log a warning and return null.
                default:
                    Logging.w("VideoFrameUtils","VideoFrame format:"+frame.format);
            }
        }catch (Exception e){
            e.printStackTrace();
            videoFrame = null;
        }
        return videoFrame;
    }

    /**
     * Copies a strided plane into dst with no padding. For row r it reads width bytes starting at
     * absolute position r*stride and writes them at offset + r*width. With stride 704 and width
     * 640, row 2 reads from 1408 and writes at offset+1280. src's position ends after the last row
     * copied.
     */
    private static void copyPlane(ByteBuffer src, int stride, byte[] dst, int offset, int width, int height) {
        for (int row = 0; row < height; row++) {
            src.position(row * stride);
            src.get(dst, offset + row * width, width);
        }
    }
}
