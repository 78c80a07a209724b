package com.netease.yunxin.lite.model;

import android.graphics.Bitmap;

import com.netease.lava.webrtc.CalledByNative;

public interface LiteSDKTakeSnapshotCallback {

    /**
     * 视频帧截图回调结果
     * @param res 结果码
     * @param bitmap 截图
     */
    @CalledByNative
    void onTakeSnapshotResult(int res, Bitmap bitmap);
}
