/*
 * Describes one relay target by channel name, channel token and user id; the app sets the public
 * fields and native code reads them back through the annotated getters.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/**
 *转推对象信息
 *
 */

@Keep
public class LiteSDKMediaRelayItem {
    // 房间名
    public String channelName;
    // 房间token
    public String channelToken;
    // 用户Id
    public long userId = 0;

    @CalledByNative
    public String getChannelName() {
        return channelName;
    }

    @CalledByNative
    public String getChannelToken() {
        return channelToken;
    }

    @CalledByNative
    public long getUserId() {
        return userId;
    }
}
