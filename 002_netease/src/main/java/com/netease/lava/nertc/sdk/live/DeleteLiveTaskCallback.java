/*
 * Reports the outcome of removing a live stream task, keyed by task id.
 */
package com.netease.lava.nertc.sdk.live;

/**
 * Result of removeLiveStreamTask.
 */
public interface DeleteLiveTaskCallback {
    void onDeleteLiveStreamTask(String taskId, int errCode);
}
