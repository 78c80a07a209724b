package com.netease.lava.nertc.sdk.live;

/**
 * A picture placed on the live stream's canvas.
 */
public class NERtcLiveStreamImageInfo {
    public String url;
    public int x;
    public int y;
    public int width;
    public int height;
    public int zOrder;
}
