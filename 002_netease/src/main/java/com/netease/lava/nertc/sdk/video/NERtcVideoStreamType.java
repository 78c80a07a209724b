package com.netease.lava.nertc.sdk.video;

/**
 * The two local video streams: camera (main) and screen share (sub).
 */
public enum NERtcVideoStreamType {
    kNERtcVideoStreamTypeMain,
    kNERtcVideoStreamTypeSub
}
