/*
 * Statistics for one probe direction: packet loss rate, jitter and available bandwidth. Each
 * defaults to 0 and is set from native code.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKProbeResultOfLink {
    public long packetLossRate = 0;
    public long jitter = 0;
    public long availableBandwidth = 0;

    /**
     * Java code outside the class cannot create it. LiteSDKProbeResult holds one instance for the
     * uplink and one for the downlink.
     */
    @CalledByNative
    private LiteSDKProbeResultOfLink() {}

    @CalledByNative
    public void setPacketLossRate(long packetLossRate) {
        this.packetLossRate = packetLossRate;
    }

    @CalledByNative
    public void setJitter(long jitter) {
        this.jitter = jitter;
    }

    @CalledByNative
    public void setAvailableBandwidth(long availableBandwidth) {
        this.availableBandwidth = availableBandwidth;
    }
}
