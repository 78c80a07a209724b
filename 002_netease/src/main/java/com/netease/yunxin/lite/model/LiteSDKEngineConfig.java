/*
 * Engine creation option that holds one mode value, defaulting to 0, which native code reads
 * through getMode.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKEngineConfig {

    @CalledByNative
    public int getMode() {
        return mode;
    }

    public int mode = 0;
}
