/*
 * Carries one already encoded video frame: its codec, frame type, NAL unit lengths and bytes,
 * timestamp in microseconds, and size. Both nested enums hold fixed codes in intValue that differ
 * from their ordinals. For example, H265 is 5 with ordinal 1, so intValue is the number to pass
 * on.
 */
package com.netease.lava.nertc.sdk.video;

/**
 * One externally encoded video frame (NAL units) pushed into the engine.
 */
public class NERtcVideoEncodedFrame {

    public enum NERtcVideoEncodedFrameType {
        kNERtcVideoFrameTypeIDR(1),
        kNERtcVideoFrameTypeI(2),
        kNERtcVideoFrameTypeP(3),
        kNERtcVideoFrameTypeB(4);

        public final int intValue;

        NERtcVideoEncodedFrameType(int intValue) {
            this.intValue = intValue;
        }
    }

    public enum NERtcVideoEncodedCodecType {
        kNERtcVideoCodecTypeH264(3),
        kNERtcVideoCodecTypeH265(5);

        public final int intValue;

        NERtcVideoEncodedCodecType(int intValue) {
            this.intValue = intValue;
        }
    }

    public NERtcVideoEncodedCodecType codecType;
    public NERtcVideoEncodedFrameType frameType;
    public int[] nalLengths;
    public byte[] nalData;
    public long timestampUs;
    public int width;
    public int height;
}
