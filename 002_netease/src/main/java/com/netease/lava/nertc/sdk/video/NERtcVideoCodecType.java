package com.netease.lava.nertc.sdk.video;

/**
 * Video codecs the encoder may switch to.
 */
public enum NERtcVideoCodecType {
    VIDEO_CODEC_TYPE_UNKNOWN,
    VIDEO_CODEC_TYPE_H264,
    VIDEO_CODEC_TYPE_H265
}
