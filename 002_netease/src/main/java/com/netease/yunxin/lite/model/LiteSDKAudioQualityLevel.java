package com.netease.yunxin.lite.model;

/**
 * The values rise with quality, so levels can be compared numerically.
 */
public interface LiteSDKAudioQualityLevel {
    // audio quality level
    int kLiteSDKAudioQualityLow         = 0;         // low quality level
    int kLiteSDKAudioQualityMedium      = 1;         // medium quality level
    int kLiteSDKAudioQualityHigh        = 2;         // high quality level
}
