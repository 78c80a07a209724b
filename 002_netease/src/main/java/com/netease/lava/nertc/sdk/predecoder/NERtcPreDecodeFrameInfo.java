/*
 * Describes one received frame before decoding, with its bytes in data and type-specific details
 * in nested objects.
 */
package com.netease.lava.nertc.sdk.predecoder;

import java.nio.ByteBuffer;

/**
 * One received media frame before decoding.
 */
public class NERtcPreDecodeFrameInfo {
    /** 0 audio, 1 video, 100 unknown. */
    public int mediaType;
    public long uid;
    public boolean isMainStream;
    public String codec;
    public long timestampMs;
    public ByteBuffer data;
    public int length;
    /**
     * Both info objects are always allocated and final, whatever mediaType says; a reader uses
     * mediaType to decide which one holds meaningful values.
     */
    public final AudioInfo audioInfo = new AudioInfo();
    public final VideoInfo videoInfo = new VideoInfo();

    public static class AudioInfo {
        public long perTimeMs;
        public int toc;
    }

    public static class VideoInfo {
        public int width;
        public int height;
        public boolean isKeyFrame;
    }
}
