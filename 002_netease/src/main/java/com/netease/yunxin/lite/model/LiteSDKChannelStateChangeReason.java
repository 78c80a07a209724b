/*
 * Reasons for a channel state change, numbered 1 to 13. Blank lines split them into groups for
 * leaving, joining, disconnects, request or join failures, and server redispatch.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKChannelStateChangeReason {
    /**
     * Numbering starts at 1, so a reason of 0 matches none of these constants.
     */
    int kLiteSDKChannelStateChangeForLeave = 1;
    int kLiteSDKChannelStateChangeForClosed = 2;
    int kLiteSDKChannelStateChangeForBeKicked = 3;
    int kLiteSDKChannelStateChangeForTimeOut = 4;

    int kLiteSDKChannelStateChangeForJoin = 5;
    int kLiteSDKChannelStateChangeForJoinSucceed = 6;
    int kLiteSDKChannelStateChangeForReJoinSucceed = 7;

    int kLiteSDKChannelStateChangeForMediaDisconnected = 8;
    int kLiteSDKChannelStateChangeForSignalDisconnected = 9;

    int kLiteSDKChannelStateChangeForRequestChannelFailed = 10;
    int kLiteSDKChannelStateChangeForJoinChannelFailed = 11;

    int kLiteSDKChannelStateChangeForRedispatchServer = 12;
    int kLiteSDKChannelStateChangeForGetCloudProxyServer = 13;
}
