package com.netease.yunxin.lite.model.live;

import com.netease.lava.webrtc.CalledByNative;

/**
 * Implementations are called from native code, so the signature must stay unchanged.
 */
public interface LiteSDKLiveStreamTaskCallback {

    /**
     * @brief 执行直播推流任务的回调。
     * @param taskId   - [in]推流任务 ID。
     * @param url      - [in]直播地址。
     * @param code     - [in]状态码。
     */
    @CalledByNative
    void onLiveStreamTaskCallback(String taskId, String url, int code);
}
