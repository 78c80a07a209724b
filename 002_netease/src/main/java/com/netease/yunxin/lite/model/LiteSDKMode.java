/*
 * Integer codes for the SDK's working mode, with -1 for unknown.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKMode {
    int kLiteSDKModeUnknown = -1;
    int kLiteSDKModeRTC = 0;
    int kLiteSDKModeLowDelay = 1;
    int kLiteSDKModeLink = 2;
    int kLiteSDKModeProbe = 3;
}
