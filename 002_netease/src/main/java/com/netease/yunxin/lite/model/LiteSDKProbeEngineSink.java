/*
 * Callbacks that native code invokes to report a probe's network quality grade and its
 * LiteSDKProbeResult.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public interface LiteSDKProbeEngineSink {

    @CalledByNative
    void onProbeNetworkQuality(int quality);

    @CalledByNative
    void onProbeResult(LiteSDKProbeResult result);
}
