/*
 * Holds one user's send and receive network quality ratings plus the time of the last update;
 * native code creates the object through the private constructor and fills it through the setters,
 * which store values unchecked.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/**
 * 发送端和接收端网络质量
 *
 */
@Keep
public class LiteSDKMediaStatsNetworkQuality {
    // 发送/接收端标识
    public long userId = 0;
    // 上次更新时间
    public long lastUpdateTime = 0;
    // 发送网络质量
    public int txNetworkQuality = 0;
    // 接收网络质量
    public int rxNetworkQuality = 0;

    @CalledByNative
    private LiteSDKMediaStatsNetworkQuality() {
    }

    @CalledByNative
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * The timestamp is a long and is stored unchanged; native code sets its unit and clock.
     */
    @CalledByNative
    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @CalledByNative
    public void setTxNetworkQuality(int txNetworkQuality) {
        this.txNetworkQuality = txNetworkQuality;
    }

    @CalledByNative
    public void setRxNetworkQuality(int rxNetworkQuality) {
        this.rxNetworkQuality = rxNetworkQuality;
    }
}
