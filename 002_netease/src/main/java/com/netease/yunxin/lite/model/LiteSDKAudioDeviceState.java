/*
 * Audio device states as ints: -1 means unknown, and 0 to 7 run from added, removed, initialized,
 * started and stoped to interrupted and built-in be-coveraged.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKAudioDeviceState {
    int kLiteSDKAudioDeviceStateUnknown = -1;
    int kLiteSDKAudioDeviceStateAdded = 0;
    int kLiteSDKAudioDeviceStateRemoved = 1;
    int kLiteSDKAudioDeviceStateInitialized = 2;
    int kLiteSDKAudioDeviceStateStarted = 3;
    int kLiteSDKAudioDeviceStateStoped = 4;
    int kLiteSDKAudioDeviceStateUnInitialized = 5;
    int kLiteSDKAudioDeviceStateInterrupted = 6;
    int kLiteSDKAudioDeviceStateBuiltInBeCoveraged = 7;
}
