package com.netease.yunxin.lite.model;

/**
 * There are only two end states: finished is 0 and failed is 1.
 */
public interface LiteSDKAudioMixingTaskState {
    // audio mixing task state
    int kLiteSDKAudioMixingTaskFinished      = 0;
    int kLiteSDKAudioMixingTaskFailed        = 1;
}
