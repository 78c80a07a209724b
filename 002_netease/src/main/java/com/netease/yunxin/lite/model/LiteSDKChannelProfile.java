/*
 * Channel profile codes: 0 for communication, 1 for live broadcasting.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKChannelProfile {
    int kLiteSDKChannelProfileCommunication = 0;
    int kLiteSDKChannelProfileLiveBroadcasting = 1;
}
