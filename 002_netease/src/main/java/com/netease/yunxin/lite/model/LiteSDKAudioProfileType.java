/*
 * Audio profile choices as ints from 0 for default to 6. The stereo choices come right after their
 * middle and high quality levels, at 4 and 6.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKAudioProfileType {
    // Audio profile type
    int kLiteSDKAudioProfileDefault             = 0;
    int kLiteSDKAudioProfileStandard            = 1;
    int kLiteSDKAudioProfileStandardExtend      = 2;
    int kLiteSDKAudioProfileMiddleQuality       = 3;
    int kLiteSDKAudioProfileMiddleQualityStereo = 4;
    int kLiteSDKAudioProfileHighQuality         = 5;
    int kLiteSDKAudioProfileHighQualityStereo   = 6;
}
