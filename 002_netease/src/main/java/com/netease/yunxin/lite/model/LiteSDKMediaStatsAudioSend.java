/*
 * Wraps the local sender's per-layer audio statistics in a list, which native code attaches after
 * building the object through the private constructor; until then the list is null.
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
public class LiteSDKMediaStatsAudioSend {
    // 各层音频数据
    public List<LiteSDKMediaStatsAudioLayerSend> audioLayerSendList;

    @CalledByNative
    private LiteSDKMediaStatsAudioSend() {
    }

    @CalledByNative
    public void setAudioLayerSendList(List<LiteSDKMediaStatsAudioLayerSend> audioLayerSendList) {
        this.audioLayerSendList = audioLayerSendList;
    }
}
