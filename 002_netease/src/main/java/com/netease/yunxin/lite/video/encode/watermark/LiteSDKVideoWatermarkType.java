/*
 * Values stored in LiteSDKVideoWatermarkConfig.watermarkType; 0 is that field's default.
 */
package com.netease.yunxin.lite.video.encode.watermark;

public interface LiteSDKVideoWatermarkType {

    int kLiteSDKVideoWatermarkTypeImage = 0;
    int kLiteSDKVideoWatermarkTypeText = 1;
    int kLiteSDKVideoWatermarkTypeTimestamp = 2;

}
