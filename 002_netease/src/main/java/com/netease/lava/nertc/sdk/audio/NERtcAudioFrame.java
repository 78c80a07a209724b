package com.netease.lava.nertc.sdk.audio;

import java.nio.ByteBuffer;

/**
 * One audio frame handed to an NERtcAudioFrameObserver: its format and its PCM data.
 */
public class NERtcAudioFrame {
    private NERtcAudioFormat format;
    private ByteBuffer data;

    public NERtcAudioFormat getFormat() {
        return format;
    }

    public ByteBuffer getData() {
        return data;
    }
}
