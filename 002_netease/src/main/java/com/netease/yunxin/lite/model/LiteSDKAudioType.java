/*
 * A single audio sample format code, 0, for 16-bit PCM data.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKAudioType {
    int kLiteSDKAudioTypePCM16 = 0;
}
