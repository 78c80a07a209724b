/*
 * Reports the outcome of adding a live stream task, keyed by task id.
 */
package com.netease.lava.nertc.sdk.live;

/**
 * Result of addLiveStreamTask.
 */
public interface AddLiveTaskCallback {
    void onAddLiveStreamTask(String taskId, int errCode);
}
