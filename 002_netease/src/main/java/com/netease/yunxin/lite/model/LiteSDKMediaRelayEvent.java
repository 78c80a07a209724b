/*
 * Integer codes for cross-room media relay events: 0 to 5 cover connection steps and per-media
 * delivery success, while failure stands apart at 100.
 */
package com.netease.yunxin.lite.model;

/**
 * 跨房间媒体转发事件
 *
 */

public interface LiteSDKMediaRelayEvent {

    int kLiteSDKMediaRelayEventDisconnect = 0;
    int kLiteSDKMediaRelayEventConnecting = 1;
    int kLiteSDKMediaRelayEventConnected = 2;
    int kLiteSDKMediaRelayEventVideoSentToDestChannelSuccess = 3;
    int kLiteSDKMediaRelayEventAudioSentToDestChannelSuccess = 4;
    int kLiteSDKMediaRelayEventOtherStreamSentToDestChannelSuccess = 5;
    int kLiteSDKMediaRelayEventFailure = 100;
}
