/*
 * Whether raw audio frame access is read-only (0) or read-write (1).
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKRawAudioFrameOpModeType {
    int kLiteSDKRawAudioFrameOpModeReadOnly = 0;
    int kLiteSDKRawAudioFrameOpModeReadWrite = 1;
}
