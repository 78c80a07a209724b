/*
 * Callback interface that receives the id of an updated live stream task together with an error
 * code.
 */
package com.netease.lava.nertc.sdk.live;

/**
 * Result of updateLiveStreamTask.
 */
public interface UpdateLiveTaskCallback {
    void onUpdateLiveStreamTask(String taskId, int errCode);
}
