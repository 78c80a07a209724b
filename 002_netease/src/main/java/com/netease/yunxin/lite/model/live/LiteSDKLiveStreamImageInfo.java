/*
 * Describes one image placed on the live canvas: its pixel position, size and stacking order, held
 * in public fields that callers set and annotated getters read back.
 */
package com.netease.yunxin.lite.model.live;

import com.netease.lava.webrtc.CalledByNative;

public class LiteSDKLiveStreamImageInfo {

    /**
     *  图片路径
     */
    public String url;

    /**
     * 图像相对画布的X坐标，单位为像素。（整数）
     */
    public int x;

    /**
     * 图片相对画布的Y坐标，单位为像素。（整数）
     */
    public int y;

    /**
     * 图片的宽度，单位为像素。（整数）
     */
    public int width = 0;

    /**
     * 图片的高度，单位为像素。（整数）
     */
    public int height = 0;

    /**
     * 图片层级。
     */
    public int zOrder = 0;

    @CalledByNative
    public String getUrl() {
        return url;
    }

    @CalledByNative
    public int getX() {
        return x;
    }

    @CalledByNative
    public int getY() {
        return y;
    }

    /**
     * Width and height start at 0 unless a caller sets them; the getters return whatever is
     * stored, with no range check.
     */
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
