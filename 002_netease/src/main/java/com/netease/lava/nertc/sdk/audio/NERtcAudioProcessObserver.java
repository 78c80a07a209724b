package com.netease.lava.nertc.sdk.audio;

/**
 * Receives the audio processing events, such as howling detection.
 */
public interface NERtcAudioProcessObserver {
    void onAudioHasHowling(boolean flag);
}
