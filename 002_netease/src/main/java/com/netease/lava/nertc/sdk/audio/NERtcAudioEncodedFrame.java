/*
 * Holds one encoded audio frame, its bytes and format fields, and an enum of payload types that
 * has only OPUS. Callers fill the public fields, then call invalid() to check the frame before
 * use.
 */
package com.netease.lava.nertc.sdk.audio;

/**
 * 音频编码帧类。
 *
 */
public class NERtcAudioEncodedFrame {
    /**
     * 编码帧类型，目前只支持opus
     */
    public enum NERtcAudioPayLoadType {
        /**
         * OPUS
         */
        AUDIO_PAY_LOAD_TYPE_OPUS(111);

        /**
         * The integer each payload type carries, set by its constructor; OPUS carries 111.
         */
        public final int intValue;

        NERtcAudioPayLoadType(int v) {
            intValue = v;
        }
    }

    /**
     * 帧数据
     */
    public byte[] data;

    /**
     * 时间戳
     */
    public long timeStampUs;

    /**
     * 音频采样率
     */
    public int sampleRate;

    /**
     * 采样声道数，单声道表示为1，双声道表示为2，以此类推
     */
    public int channels;

    /**
     * 单声道的采样点数，大于0
     */
    public int samplesPerChannel;

    /**
     * 编码数据帧长度, 大于0
     */
    public int encodedLen;

    /**
     * 编码时间戳
     */
    public int encodedTimestamp;

    /**
     * 编码帧类型
     */
    public NERtcAudioPayLoadType payloadType;

    /**
     * rms
     */
    public int rmsLevel = 100;

    /**
     * 判断编码数据帧是否合法
     * @return 返回是否是无效数据，true表示无效， false表示有效
     */
    public boolean invalid() {
        // A null array or payload type, or any non-positive rate, channel count, sample count or
        // length, marks the frame invalid at once.
        if (
                data == null
                        || sampleRate <= 0
                        || channels <= 0
                        || samplesPerChannel <= 0
                        || encodedLen <= 0
                        || payloadType == null
        ) {
            return true;
        } else {
            // Here the frame is invalid only when the array is shorter than the declared length:
            // 100 bytes with encodedLen 120 returns true, and 120 bytes returns false.
            return data.length < encodedLen;
        }
    }

    @Override
    public String toString() {
        // data is concatenated as an array, so the text shows its type and identity hash rather
        // than the bytes.
        return "NERtcAudioEncodedFrame{" +
                "data=" + data +
                ", timeStamp=" + timeStampUs +
                ", sampleRate=" + sampleRate +
                ", channels=" + channels +
                ", samplesPerChannel=" + samplesPerChannel +
                ", encodedLen=" + encodedLen +
                ", encodedTimestamp=" + encodedTimestamp +
                ", payloadType=" + payloadType +
                '}';
    }
}
