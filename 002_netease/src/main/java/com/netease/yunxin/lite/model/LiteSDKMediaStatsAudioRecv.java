/*
 * Groups one remote user's audio receive statistics: native code creates the object, sets userId,
 * then attaches the per-layer list, which stays null if that setter is never called.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

import java.util.List;

/**
 * 音频流数据（NTP模式下暂时没有分层，在Water模式下有分层）
 *
 */
@Keep
public class LiteSDKMediaStatsAudioRecv {
    // 用户id
    public long userId = 0;
    // 各层音频数据
    public List<LiteSDKMediaStatsAudioLayerRecv> audioLayerRecvList;

    @CalledByNative
    private LiteSDKMediaStatsAudioRecv() {
    }

    @CalledByNative
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Stores the caller's list reference as it is.
     */
    @CalledByNative
    public void setAudioLayerRecvList(List<LiteSDKMediaStatsAudioLayerRecv> audioLayerRecvList) {
        this.audioLayerRecvList = audioLayerRecvList;
    }

}
