/*
 * Carries media encryption settings: the app writes the public fields and native code reads them
 * through the three annotated getters, so encryption stays off, with mode 0, unless set.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/**
 * 加密配置信息
 *
 */

@Keep
public class LiteSDKMediaCryptoConfig {
    // 是否开启加密
    public boolean enable = false;
    // 秘钥
    public String key;
    // 加密模式
    public int mode = 0;

    @CalledByNative
    public boolean isEnable() {
        return enable;
    }

    @CalledByNative
    public String getKey() {
        return key;
    }

    @CalledByNative
    public int getMode() {
        return mode;
    }
}
