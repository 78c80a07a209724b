package com.netease.lava.nertc.sdk.audio;

/**
 * Sample format of an audio frame.
 */
public enum NERtcAudioType {
    kAudioTypeUnknown(-1),
    kAudioTypePCM16(0);

    private final int value;

    NERtcAudioType(int value) {
        this.value = value;
    }

    /** The type whose engine value is value; unknown values give kAudioTypeUnknown. */
    public static NERtcAudioType find(int value) {
        for (NERtcAudioType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return kAudioTypeUnknown;
    }
}
