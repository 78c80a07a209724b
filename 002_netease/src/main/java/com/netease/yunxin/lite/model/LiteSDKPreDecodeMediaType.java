/*
 * Media kind codes for pre-decode frames: audio is 0, video is 1, and unknown is 100.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKPreDecodeMediaType {

    //未知类型
    int kLiteSDKMediaStreamUnknown = 100;

    //音频
    int kLiteSDKMediaTypeAudio = 0;

    //视频
    int kLiteSDKMediaTypeVideo = 1;
}
