/*
 * Callbacks through which native code delivers statistics: one common snapshot, local audio and
 * video send stats, and arrays of per-user receive and network-quality entries.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/**
 *实时统计接口
 *
 */

@Keep
public interface LiteSDKMediaStatsObserver {
    
    @CalledByNative
    void onCommonStats(LiteSDKMediaStatsCommon statsCommon);
    
    @CalledByNative
    void onAudioSendStats(LiteSDKMediaStatsAudioSend statsAudioSend);
    
    /**
     * There is one array entry per reporting user, each tagged with its own userId.
     */
    @CalledByNative
    void onAudioRecvStats(LiteSDKMediaStatsAudioRecv[] statsAudioRecv);
    
    @CalledByNative
    void onVideoSendStats(LiteSDKMediaStatsVideoSend statsVideoSend);
    
    @CalledByNative
    void onVideoRecvStats(LiteSDKMediaStatsVideoRecv[] statsVideoRecv);

    @CalledByNative
    void onNetworkQuality(LiteSDKMediaStatsNetworkQuality[] statsNetworkQuality);
}
