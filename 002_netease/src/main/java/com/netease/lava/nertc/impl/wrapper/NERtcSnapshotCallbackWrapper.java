/*
 * Forwards a snapshot result from the lite layer to a NERtcTakeSnapshotCallback through
 * ThreadUtils.runOnUiThread, passing the error code and bitmap unchanged.
 */
package com.netease.lava.nertc.impl.wrapper;

import android.graphics.Bitmap;

import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.yunxin.lite.model.LiteSDKTakeSnapshotCallback;
import com.netease.yunxin.lite.util.ThreadUtils;

public class NERtcSnapshotCallbackWrapper implements LiteSDKTakeSnapshotCallback {
    private final NERtcTakeSnapshotCallback callback;
    
    public NERtcSnapshotCallbackWrapper(NERtcTakeSnapshotCallback callback){
        this.callback = callback;
    }
    
    @Override
    public void onTakeSnapshotResult(int errorCode, Bitmap bitmap) {
        // A null callback is allowed; the result is then discarded.
        if (callback != null) {
            ThreadUtils.runOnUiThread(() -> callback.onTakeSnapshotResult(errorCode, bitmap));
        }
    }
}
