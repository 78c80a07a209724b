/*
 * Describes the output canvas of a live stream: its size, background color, background images and
 * the per-user video placements, each read by native code through annotated getters.
 */
package com.netease.yunxin.lite.model.live;

import com.netease.lava.webrtc.CalledByNative;

public class LiteSDKLiveStreamLayout {

    /**
     * 直播窗口的宽度，单位为像素。
     */
    public int width;

    /**
     * 直播窗口的高度，单位为像素。
     */
    public int height;

    /**
     * 画布背景颜色，默认为黑色: 0xff000000。
     */
    public int backgroundColor = 0xff000000;

    /** 背景图片数组，具体数据结构请参考{@ref LiteSDKLiveStreamImageInfo}。 */
    public LiteSDKLiveStreamImageInfo[] backgroundImgArray;

    /**
     * 直播转码时，每一个直播用户的视频布局、裁剪和缩放模式，具体数据结构请参考{@ref LiteSDKLiveStreamUserTranscoding}
     */
    public LiteSDKLiveStreamUserTranscoding[] userTranscodingArray;

    @CalledByNative
    public int getWidth() {
        return width;
    }
    @CalledByNative
    public int getHeight() {
        return height;
    }
    @CalledByNative
    public int getBackgroundColor() {
        return backgroundColor;
    }
    /**
     * Both array getters return the stored reference, which stays null until a caller assigns one;
     * no copy is made.
     */
    @CalledByNative
    public LiteSDKLiveStreamImageInfo[] getBackgroundImgArray() {
        return backgroundImgArray;
    }
    @CalledByNative
    public LiteSDKLiveStreamUserTranscoding[] getUserTranscodingArray() {
        return userTranscodingArray;
    }
}
