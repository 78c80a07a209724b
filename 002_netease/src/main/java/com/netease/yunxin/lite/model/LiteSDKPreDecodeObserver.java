/*
 * Callback that native code invokes to hand pre-decoded frames to Java as
 * LiteSDKPreDecodeFrameInfo objects.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;

public interface LiteSDKPreDecodeObserver {
    /**
     * 预解码
     * @param frame 预解码帧信息
     */
    @CalledByNative
    void onFrame(LiteSDKPreDecodeFrameInfo frame);
}
