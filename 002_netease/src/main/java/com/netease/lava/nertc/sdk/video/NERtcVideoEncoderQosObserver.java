package com.netease.lava.nertc.sdk.video;

/**
 * Encoder feedback for an external encoder: key frame requests, bit rate and codec changes.
 */
public interface NERtcVideoEncoderQosObserver {
    void onRequestSendKeyFrame(NERtcVideoStreamType videoStreamType);

    void onBitrateUpdated(int bitrateBps, NERtcVideoStreamType videoStreamType);

    void onVideoCodecUpdated(NERtcVideoCodecType videoCodecType, NERtcVideoStreamType videoStreamType);
}
