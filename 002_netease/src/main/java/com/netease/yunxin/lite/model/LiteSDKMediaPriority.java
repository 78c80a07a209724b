/*
 * Media priority constants; note that the high level has the smaller value, 50.
 */
package com.netease.yunxin.lite.model;

/**
 * 媒体优先级
 *
 */

public interface LiteSDKMediaPriority {
    int kLiteSDKMediaPriorityHigh = 50;
    int kLiteSDKMediaPriorityNormal = 100;
}
