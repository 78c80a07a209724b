/*
 * Relays video encoder QoS events (key-frame requests, bitrate updates and codec updates) from the
 * lite layer to an NERtcVideoEncoderQosObserver, converting the integer stream and codec types
 * into the public enums and calling the observer synchronously on the reporting thread.
 */
package com.netease.lava.nertc.impl.wrapper;

import com.netease.lava.nertc.sdk.video.NERtcVideoCodecType;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncoderQosObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.yunxin.lite.model.LiteSDKVideoEncoderQosObserver;

public class NERtcVideoEncoderQosObserverWrapper implements LiteSDKVideoEncoderQosObserver {
    private final NERtcVideoEncoderQosObserver observer;
    
    public NERtcVideoEncoderQosObserverWrapper(NERtcVideoEncoderQosObserver observer){
        this.observer = observer;
    }
    
    @Override
    public void onRequestSendKeyFrame(int videoStreamType) {
        observer.onRequestSendKeyFrame(convertStreamType(videoStreamType));
    }
    
    @Override
    public void onBitrateUpdated(int bitrateBps, int videoStreamType) {
        // bitrateBps is forwarded unchanged; only the stream type is converted.
        observer.onBitrateUpdated(bitrateBps, convertStreamType(videoStreamType));
    }
    
    @Override
    public void onVideoCodecUpdated(int videoCodecType, int videoStreamType) {
        observer.onVideoCodecUpdated(convertCodecType(videoCodecType), convertStreamType(videoStreamType));
    }
    
    /**
     * 0 maps to main and 1 to sub; any other value, for example 2, falls back to main.
     */
    private NERtcVideoStreamType convertStreamType(int videoStreamType) {
        if (videoStreamType == 0) {
            return NERtcVideoStreamType.kNERtcVideoStreamTypeMain;
        } else if (videoStreamType == 1) {
            return NERtcVideoStreamType.kNERtcVideoStreamTypeSub;
        }
        return NERtcVideoStreamType.kNERtcVideoStreamTypeMain;
    }
    
    private NERtcVideoCodecType convertCodecType(int videoCodecType) {
        if (videoCodecType == 3) {
            return NERtcVideoCodecType.VIDEO_CODEC_TYPE_H264;
        }
        return NERtcVideoCodecType.VIDEO_CODEC_TYPE_H264;
    }
}
