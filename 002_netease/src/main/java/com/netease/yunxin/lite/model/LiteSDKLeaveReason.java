/*
 * Leave reason codes 0 to 4, with 0 for a normal leave.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKLeaveReason {
    int kLiteSDKLeaveNormal = 0;
    int kLiteSDKLeaveForFailOver = 1;
    int kLiteSDKLeaveForUpdate = 2;
    int kLiteSDKLeaveForKick = 3;
    int kLiteSDKLeaveTimeout = 4;
}
