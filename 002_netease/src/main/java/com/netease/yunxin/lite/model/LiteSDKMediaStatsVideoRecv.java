/*
 * Groups one remote user's video receive statistics: native code sets userId and attaches an array
 * of per-layer entries, which stays null until set. Video uses arrays where the audio classes use
 * lists.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/**
 * 视频流数据
 *
 */
@Keep
public class LiteSDKMediaStatsVideoRecv {

    // 用户id
    public long userId = 0;
    // 各层接收统计数据
    public LiteSDKMediaStatsVideoLayerRecv[] videoLayersRecvStats;

    @CalledByNative
    private LiteSDKMediaStatsVideoRecv() {
    }

    @CalledByNative
    public void setUserId(long userId) {
        this.userId = userId;
    }

    @CalledByNative
    public void setVideoLayersRecvStats(LiteSDKMediaStatsVideoLayerRecv[] videoLayersRecvStats) {
        this.videoLayersRecvStats = videoLayersRecvStats;
    }
}
