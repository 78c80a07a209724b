package com.netease.lava.nertc.sdk.video;

/**
 * A video frame passed between the caller and the engine: raw bytes or a texture.
 */
public class NERtcVideoFrame {

    public enum Format {
        I420,
        NV21,
        RGBA,
        TEXTURE_OES,
        TEXTURE_RGB
    }

    public Format format;
    public byte[] data;
    public int width;
    public int height;
    /** Clockwise, 0/90/180/270. */
    public int rotation;
    public long timeStamp;
    public int textureId;
    /** Column-major 4x4 texture transform. */
    public float[] transformMatrix;
}
