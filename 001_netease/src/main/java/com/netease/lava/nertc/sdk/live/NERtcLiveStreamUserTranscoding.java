/*
 * Describes how one user's streams are placed in a transcoded live stream: which uid, whether
 * video and audio are pushed, how the video is scaled, its position and size, and its stacking
 * order.
 */
package com.netease.lava.nertc.sdk.live;

public class NERtcLiveStreamUserTranscoding {
    public long uid = -1L;
    public boolean videoPush = true;
    public boolean audioPush = true;
    public NERtcLiveStreamVideoScaleMode adaption = NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleFit;
    public int x;
    public int y;
    public int width;
    public int height;
    public int zOrder;

    public enum NERtcLiveStreamVideoScaleMode {
        kNERtcLsModeVideoScaleFit,      // 视频等比缩放适应
        kNERtcLsModeVideoScaleCropFill  // 裁剪视频适应
    }
}
