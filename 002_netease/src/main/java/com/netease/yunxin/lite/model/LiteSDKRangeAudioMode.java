/*
 * Range audio modes: 0 is the default mode and 1 is the team mode.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKRangeAudioMode {
    int kLiteRangeAudioModeDefault = 0;
    int kLiteRangeAudioModeTeam = 1;
}
