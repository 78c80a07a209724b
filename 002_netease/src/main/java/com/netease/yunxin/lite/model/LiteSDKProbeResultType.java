/*
 * How complete a probe result is: 1 is complete, 2 lacks BWE, and 3 is unavailable, which is
 * LiteSDKProbeResult's default.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKProbeResultType {
    /** 完整的检测结果 */
    int kLiteSDKProbeResultComplete = 1;
    /** 不包含 BWE 的检测结果 */
    int kLiteSDKProbeResultIncompleteNoBwe = 2;
    /** 无法获得检测结果 */
    int kLiteSDKProbeResultUnavailable = 3;
}
