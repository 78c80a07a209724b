/*
 * Three int codes, 0 to 2, that select which audio signal a recording captures.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKAudioRecordingPosition {
    int kLiteSDKAudioRecordingPositionMixedRecordingAndPlayback = 0;
    int kLiteSDKAudioRecordingPositionRecording = 1;
    int kLiteSDKAudioRecordingPositionMixedPlayback = 2;
}
