/*
 * Adapts the lite engine's single live-stream task callback to one of three public callback types,
 * chosen by the runtime type of the object given at construction. Each result is logged, then
 * delivered through ThreadUtils.runOnUiThread.
 */
package com.netease.lava.nertc.impl.live;

import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.model.live.LiteSDKLiveStreamTaskCallback;
import com.netease.yunxin.lite.util.ThreadUtils;

public class NERtcLiveStreamCallbackWrapper implements LiteSDKLiveStreamTaskCallback {
    private static final String TAG = "NERtcLiveStreamHelper";

    /**
     * Typed as Object so one wrapper serves add, delete and update requests; a value matching none
     * of the three interfaces, including null, receives nothing.
     */
    private final Object mCallback;

    public NERtcLiveStreamCallbackWrapper(Object callback) {
        mCallback = callback;
    }


    @Override
    public void onLiveStreamTaskCallback(String taskId, String url, int errorCode) {
        Logging.i(TAG, "onLiveStreamTaskCallback taskId: " + taskId+" ,url: "+url+" ,errorCode: "+errorCode);
        ThreadUtils.runOnUiThread(() -> {
            // Checks run in the order add, delete, update, so an object implementing several
            // interfaces only gets the first match; the url is logged but not passed on.
            if (mCallback instanceof AddLiveTaskCallback) {
                ((AddLiveTaskCallback) mCallback).onAddLiveStreamTask(taskId, errorCode);
            } else if (mCallback instanceof DeleteLiveTaskCallback) {
                ((DeleteLiveTaskCallback) mCallback).onDeleteLiveStreamTask(taskId, errorCode);
            } else if (mCallback instanceof UpdateLiveTaskCallback) {
                ((UpdateLiveTaskCallback) mCallback).onUpdateLiveStreamTask(taskId, errorCode);
            }
        });
    }
}
