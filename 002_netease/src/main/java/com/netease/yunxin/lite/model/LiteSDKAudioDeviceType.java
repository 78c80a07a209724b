/*
 * Audio device kinds as ints: 0 unknown, 1 record, 2 playout and 3 for report.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKAudioDeviceType {
    // Device type
    int kLiteSDKAudioDeviceUnknown = 0;
    int kLiteSDKAudioDeviceRecord  = 1;
    int kLiteSDKAudioDevicePlayout = 2;
    int kLiteSDKAudioDeviceForReport = 3;
}
