/*
 * Five int result codes for audio recording, numbered 1 to 5, with no zero value.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKAudioRecordRetType {
    int kLiteSDKAudioRecordErrorSuffix = 1;
    int kLiteSDKAudioRecordOpenFileError = 2;
    int kLiteSDKAudioRecordStart = 3;
    int kLiteSDKAudioRecordWriteError = 4;
    int kLiteSDKAudioRecordFinish = 5;
}
