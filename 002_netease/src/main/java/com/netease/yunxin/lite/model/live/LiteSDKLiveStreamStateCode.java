/*
 * Fixed integer status codes for a live push task; the four values are not contiguous, so compare
 * against the named constants.
 */
package com.netease.yunxin.lite.model.live;

public interface LiteSDKLiveStreamStateCode {
    /**
     * 推流中
     */
    int kLiteSDKLiveStreamStatePushing = 505;

    /**
     * 推流失败
     */
    int kLiteSDKLiveStreamStatePushFail = 506;

    /**
     * 推流停止
     */
    int kLiteSDKLiveStreamStatePushStopped = 511;

    /**
     * 图片异常
     */
    int kLiteSDKLiveStreamStateImageError = 512;
}
