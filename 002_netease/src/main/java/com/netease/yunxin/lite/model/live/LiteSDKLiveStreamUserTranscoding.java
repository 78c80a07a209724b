/*
 * Places one user's stream on the live canvas: which uid, whether its video and audio are pushed,
 * the scale mode, and the pixel rectangle with its stacking order. Instances sit in the layout's
 * userTranscodingArray and are read through annotated getters.
 */
package com.netease.yunxin.lite.model.live;

import com.netease.lava.webrtc.CalledByNative;

public class LiteSDKLiveStreamUserTranscoding {

    /**
     * 直播用户 ID，-1 表示无效
     */
    public long uid = -1L;

    /**
     * 是否推流视频，可选：true: 是、false: 否。
     */
    public boolean videoPush = true;

    /**
     * 是否推流音频，可选：true: 是、false: 否。
     */
    public boolean audioPush = true;

    /**
     * 设置裁剪模式，可选：
     * kLiteSDKLsModeVideoScaleFit：（默认值）缩放。
     * kLiteSDKLsModeVideoScaleCropFill：裁剪。
     */
    public enum LiteSDKLiveStreamVideoScaleMode {
        kLiteSDKLsModeVideoScaleFit,        /** 缩放 */
        kLiteSDKLsModeVideoScaleCropFill    /** 裁剪 */
    }
    public LiteSDKLiveStreamVideoScaleMode adaption = LiteSDKLiveStreamVideoScaleMode.kLiteSDKLsModeVideoScaleFit;

    /**
     * 图像相对画布的 x 坐标，单位为像素。（整数）
     */
    public int x;

    /**
     * 图像相对画布的 y 坐标，单位为像素。（整数）
     */
    public int y;

    /**
     * 图像的宽度，单位为像素。（整数）
     */
    public int width;

    /**
     * 图像的高度，单位为像素。（整数）
     */
    public int height;

    /**
     * 图像层级。（整数）
     */
    public int zOrder;

    /**
     * The uid starts at -1, which the field's own note marks as invalid, so until a caller assigns
     * a real uid the entry names no valid user.
     */
    @CalledByNative
    public long getUid() {
        return uid;
    }
    @CalledByNative
    public boolean isVideoPush() {
        return videoPush;
    }
    @CalledByNative
    public boolean isAudioPush() {
        return audioPush;
    }
    /**
     * Returns the ordinal, so fit is 0 and crop-fill is 1; the integer depends on declaration
     * order, and a null adaption would throw here.
     */
    @CalledByNative
    public int getAdaption() {
        return adaption.ordinal();
    }
    @CalledByNative
    public int getX() {
        return x;
    }
    @CalledByNative
    public int getY() {
        return y;
    }
    @CalledByNative
    public int getWidth() {
        return width;
    }
    @CalledByNative
    public int getHeight() {
        return height;
    }
    @CalledByNative
    public int getzOrder() {
        return zOrder;
    }
}
