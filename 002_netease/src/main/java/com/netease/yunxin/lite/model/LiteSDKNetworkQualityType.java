/*
 * Network quality grades from 1 (excellent) to 6 (down), where a larger value means worse quality,
 * and 0 means unknown.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKNetworkQualityType {
    int kLiteSDKNetworkQualityUnknown = 0;
    int kLiteSDKNetworkQualityExcellent = 1;
    int kLiteSDKNetworkQualityGood = 2;
    int kLiteSDKNetworkQualityPoor = 3;
    int kLiteSDKNetworkQualityBad = 4;
    int kLiteSDKNetworkQualityVeryBad = 5;
    int kLiteSDKNetworkQualityDown = 6;
}
