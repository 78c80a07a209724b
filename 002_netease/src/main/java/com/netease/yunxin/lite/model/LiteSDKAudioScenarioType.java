/*
 * Four audio scenario codes, 0 to 3, with 0 as the default.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKAudioScenarioType {
    int kLiteSDKAudioScenarioDefault = 0;
    int kLiteSDKAudioScenarioSpeech = 1;
    int kLiteSDKAudioScenarioMusic = 2;
    int kLiteSDKAudioScenarioChatRoom = 3;
}
