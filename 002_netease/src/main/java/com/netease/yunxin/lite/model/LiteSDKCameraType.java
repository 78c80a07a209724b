/*
 * Camera API selector: 0 for unknown, 1 for the Camera1 API, 2 for Camera2.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKCameraType {
    int kLiteSDKCameraTypeUnknown = 0;
    int kLiteSDKCamera1 = 1;
    int kLiteSDKCamera2 = 2;
}
