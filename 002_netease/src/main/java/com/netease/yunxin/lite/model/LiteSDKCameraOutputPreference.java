/*
 * Four camera output preference codes, 0 to 3, with 0 as the default.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKCameraOutputPreference {
    int kLiteSDKCameraOutputDefault = 0;
    int kLiteSDKCameraOutputQuality = 1;
    int kLiteSDKCameraOutputManual = 2;
    int kLiteSDKCameraOutputPerformance = 3;
}
