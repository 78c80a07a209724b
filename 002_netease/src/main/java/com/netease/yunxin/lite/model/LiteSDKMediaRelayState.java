/*
 * Relay state codes, running from idle at 0 to failure at 3.
 */
package com.netease.yunxin.lite.model;

/**
 * 跨房间媒体转发状态
 *
 */

public interface LiteSDKMediaRelayState {

    int kLiteSDKMediaRelayStateIdle = 0;
    int kLiteSDKMediaRelayStateConnecting = 1;
    int kLiteSDKMediaRelayStateRunning = 2;
    int kLiteSDKMediaRelayStateFailure = 3;

}
