/*
 * Seven channel lifecycle state codes, from 0 for idle to 6 for join failed, with rejoining at 5.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKChannelState {
    int kLiteSDKChannelIdle = 0;
    int kLiteSDKChannelJoining = 1;
    int kLiteSDKChannelJoined = 2;
    int kLiteSDKChannelLeaving = 3;
    int kLiteSDKChannelLeave = 4;
    int kLiteSDKChannelRejoining = 5;
    int kLiteSDKChannelJoinFailed = 6;
}
