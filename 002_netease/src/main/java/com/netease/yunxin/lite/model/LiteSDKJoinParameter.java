/*
 * Join request data. Java code fills the public fields, and native code reads them through the
 * getters. userId defaults to 0, and every string field defaults to null, so unset strings reach
 * native code as null.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKJoinParameter {
    @CalledByNative
    public String getChannelName() {
        return channelName;
    }

    @CalledByNative
    public long getUserId() {
        return userId;
    }

    @CalledByNative
    public String getUserName() {
        return userName;
    }

    @CalledByNative
    public String getToken() {
        return token;
    }

    @CalledByNative
    public String getLowDelayUrl() {
        return lowDelayUrl;
    }

    @CalledByNative
    public String getCustomInfo() {
        return customInfo;
    }

    @CalledByNative
    public String getPermissionKey() {
        return permissionKey;
    }

    public String channelName;
    /**
     * A long, matching the userId type in LiteSDKEngineSink.onJoin.
     */
    public long userId = 0;
    public String userName;
    public String token;
    public String lowDelayUrl;
    public String customInfo;
    public String permissionKey;
}
