package com.netease.lava.nertc.sdk.video;

/**
 * How many simulcast layers the local main video is encoded in; the engine reads ordinal + 1.
 */
public enum NERtcVideoStreamLayerCount {
    kNERtcVideoStreamLayerCountOne,
    kNERtcVideoStreamLayerCountTwo,
    kNERtcVideoStreamLayerCountThree
}
