package com.netease.lava.nertc.sdk.video;

/**
 * Sees each captured video frame before it is encoded and may change it in place.
 */
public interface NERtcVideoCallback {
    /** @return true when the frame was changed and the changed frame should be used. */
    boolean onVideoCallback(NERtcVideoFrame videoFrame);
}
