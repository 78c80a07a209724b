package com.netease.lava.nertc.sdk.video;

/**
 * Which layer of a remote user's video to subscribe; the engine reads the ordinal.
 */
public enum NERtcRemoteVideoStreamType {
    kNERtcRemoteVideoStreamTypeHigh,
    kNERtcRemoteVideoStreamTypeLow,
    kNERtcRemoteVideoStreamTypeMedium
}
