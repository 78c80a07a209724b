/*
 * Stream fallback choices: disabled (0), fall back to the low video stream (1), or audio only (2).
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKStreamFallbackOptions {
    int kLiteSDKStreamFallbackOptionDisabled = 0;
    int kLiteSDKStreamFallbackOptionVideoStreamLow = 1;
    int kLiteSDKStreamFallbackOptionAudioOnly = 2;
}
