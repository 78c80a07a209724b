/*
 * Room acoustics for spatial audio. Callers set the public fields and native code reads them
 * through the getters. Capacity and material default to 0, and the reflection scalar and the three
 * reverb factors default to 1.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;

public class LiteSDKSpatializerRoomProperty {
    public int roomCapacity = 0;
    public int material = 0;
    public float reflectionScalar = 1;
    public float reverbGain = 1;
    public float reverbTime = 1;
    public float reverbBrightness = 1;

    @CalledByNative
    public int getRoomCapacity() {
        return roomCapacity;
    }

    @CalledByNative
    public int getMaterial() {
        return material;
    }

    @CalledByNative
    public float getReflectionScalar() {
        return reflectionScalar;
    }

    @CalledByNative
    public float getReverbGain() {
        return reverbGain;
    }

    @CalledByNative
    public float getReverbTime() {
        return reverbTime;
    }

    @CalledByNative
    public float getReverbBrightness() {
        return reverbBrightness;
    }
}
