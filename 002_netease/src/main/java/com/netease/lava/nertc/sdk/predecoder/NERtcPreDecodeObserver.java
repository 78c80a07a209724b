package com.netease.lava.nertc.sdk.predecoder;

/**
 * Receives the received media frames before decoding.
 */
public interface NERtcPreDecodeObserver {
    void onFrame(NERtcPreDecodeFrameInfo frameInfo);
}
