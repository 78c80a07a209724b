/*
 * Holds the settings for one face-beauty frame: its width and height, an NV21 color format by
 * default, and three integer strength levels.
 */
package com.netease.lava.beauty;

public class NERtcFaceBeautyInfo {
    enum FaceBeautyColorFormat {
        FACEBEAUTY_COLORFORMAT_NV21
    }
    public int mWidth;
    public int mHeight;
    public FaceBeautyColorFormat mColorFormat = FaceBeautyColorFormat.FACEBEAUTY_COLORFORMAT_NV21;
    public int mSmoothSkinStrength;
    public int mWhiteSkinStrength;
    public int mSharpenStrength;
}
