/*
 * Integer tags for a media stream: main or sub audio, main or sub video, or data, with -1 for
 * unknown.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKMediaStreamType {
    int kLiteSDKMediaStreamUnknown = -1;
    int kLiteSDKAudioStreamMain = 0;
    int kLiteSDKAudioStreamSub = 1;
    int kLiteSDKVideoStreamMain = 2;
    int kLiteSDKVideoStreamSub = 3;
    int kLiteSDKDataStream = 4;
}
