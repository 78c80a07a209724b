/*
 * Settings for a network probe that native code reads through the getters: whether to probe the
 * uplink and the downlink, and the bitrate expected on each.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKProbeConfig {

    /** 是否探测上行 */
    public boolean upLink = false;

    /** 是否探测下行 */
    public boolean downLink = false;

    /** 探测上行期望的码率 */
    public long expectedUpLinkBitrate = 0;

    /** 探测下行期望的码率 */
    public long expectedDownLinkBitrate = 0;

    @CalledByNative
    public boolean isUpLink() {
        return upLink;
    }

    @CalledByNative
    public boolean isDownLink() {
        return downLink;
    }

    /**
     * Returns the public field directly, so 0 comes back unless a caller assigned it. Both link
     * flags likewise default to false.
     */
    @CalledByNative
    public long getExpectedUpLinkBitrate() {
        return expectedUpLinkBitrate;
    }

    @CalledByNative
    public long getExpectedDownLinkBitrate() {
        return expectedDownLinkBitrate;
    }
}
