/*
 * Wraps the local sender's per-layer video statistics as an array that native code attaches after
 * building the object; the array is null until that setter runs.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/**
 *视频流数据(NTP模式下暂时没有分层，在Water模式下有分层)
 *
 */
@Keep
public class LiteSDKMediaStatsVideoSend {
    // 各层发送统计数据
    public LiteSDKMediaStatsVideoLayerSend[] videoLayersSendStats;

    @CalledByNative
    private LiteSDKMediaStatsVideoSend() {
    }

    @CalledByNative
    public void setVideoLayersSendStats(LiteSDKMediaStatsVideoLayerSend[] videoLayersSendStats) {
        this.videoLayersSendStats = videoLayersSendStats;
    }

}
