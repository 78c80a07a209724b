/*
 * Outcome of a network probe. Native code builds it through the private constructor and fills it
 * with the setters. type says how complete the result is, and rtt plus one
 * LiteSDKProbeResultOfLink for each direction sit beside it.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKProbeResult {

    /** 探测类型，参见{@link LiteSDKProbeResultType} */
    public int type = LiteSDKProbeResultType.kLiteSDKProbeResultUnavailable;
    public long rtt = 0;

    public LiteSDKProbeResultOfLink upLinkResult;
    public LiteSDKProbeResultOfLink downLinkResult;

    /**
     * Until the setters run, type is kLiteSDKProbeResultUnavailable (3), rtt is 0, and both link
     * results are null.
     */
    @CalledByNative
    private LiteSDKProbeResult() {}

    @CalledByNative
    public void setType(int type) {
        this.type = type;
    }

    @CalledByNative
    public void setRtt(long rtt) {
        this.rtt = rtt;
    }

    @CalledByNative
    public void setUpLinkResult(LiteSDKProbeResultOfLink upLinkResult) {
        this.upLinkResult = upLinkResult;
    }

    @CalledByNative
    public void setDownLinkResult(LiteSDKProbeResultOfLink downLinkResult) {
        this.downLinkResult = downLinkResult;
    }
}
