package com.netease.yunxin.lite.video.device.cameracapture.core;

/**
 * One capture size of a camera with its frame rate range (frames per second).
 */
public class CameraCaptureFormat {
    public final int width;
    public final int height;
    public final int minFramerate;
    public final int maxFramerate;

    public CameraCaptureFormat(int width, int height, int minFramerate, int maxFramerate) {
        this.width = width;
        this.height = height;
        this.minFramerate = minFramerate;
        this.maxFramerate = maxFramerate;
    }

    @Override
    public String toString() {
        return width + "x" + height + "@[" + minFramerate + ":" + maxFramerate + "]";
    }
}
