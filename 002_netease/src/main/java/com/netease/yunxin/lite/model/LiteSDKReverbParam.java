/*
 * Reverb settings that callers set through the public fields and native code reads through the
 * getters. The defaults pass only the dry signal: wet gain 0, dry gain 1 and no pre-delay. Damping
 * defaults to 1, and room size and decay time to 0.1.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKReverbParam {
    /** 湿声增益 */
    public float wetGain = 0;
    /** 干声增益 */
    public float dryGain = 1;
    /** 阻尼系数 */
    public float damping = 1;
    /** 房间大小 */
    public float roomSize = 0.1f;
    /** 余响时间 */
    public float decayTime = 0.1f;
    /** 预延时 */
    public float preDelay = 0;

    @CalledByNative
    public float getWetGain() {
        return wetGain;
    }

    @CalledByNative
    public float getDryGain() {
        return dryGain;
    }

    @CalledByNative
    public float getDamping() {
        return damping;
    }

    @CalledByNative
    public float getRoomSize() {
        return roomSize;
    }

    @CalledByNative
    public float getDecayTime() {
        return decayTime;
    }

    @CalledByNative
    public float getPreDelay() {
        return preDelay;
    }
}
