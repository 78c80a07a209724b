/*
 * Integer scale modes that LiteTextureView.setScalingType(int) maps to renderer scaling types.
 */
package com.netease.yunxin.lite.video.render;

public interface LiteScalingType {
    int kNERtcVideoScaleFit = 0;
    int kNERtcVideoScaleFullFill = 1;
    int kNERtcVideoScaleCropFill = 2;
}
