/*
 * Holds one user's volume readings for the main and sub streams. Native code builds each object
 * through the private constructor and fills it through the setters. Arrays of these objects reach
 * LiteSDKEngineSink.onRemoteAudioVolumeIndication.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKAudioVolumeInfo {

    /**
     * JNI ignores Java access rules, so native code can call this private constructor while Java
     * callers cannot. All three values start at zero until the setters run.
     */
    @CalledByNative
    private LiteSDKAudioVolumeInfo() {
        this.uid = 0;
        this.volume = 0;
        this.subStreamVolume = 0;
    }

    public int uid;//用户ID
    public int volume;//音量值
    public int subStreamVolume;//辅流音量值

    @CalledByNative
    public void setUid(int uid) {
        this.uid = uid;
    }

    @CalledByNative
    public void setVolume(int volume) {
        this.volume = volume;
    }

    @CalledByNative
    public void setSubStreamVolume(int subStreamVolume) {
        this.subStreamVolume = subStreamVolume;
    }
}
