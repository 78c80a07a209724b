/*
 * Audio stream index codes: 0 for the main stream, 1 for the sub stream.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKAudioStreamType {
    int kLiteSDKAudioStreamTypeMain = 0;
    int kLiteSDKAudioStreamTypeSub = 1;
}
