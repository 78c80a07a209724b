package com.netease.yunxin.lite.model;

/** 视频渲染的显示模式 */
public interface LiteSDKVideoRenderScaleMode {
  /** 视频帧尺寸等比缩放，完整显示在显示区域内，可能会有部分区域黑边 */
  int kLiteSDKVideoRenderScaleModeFit = 0;
  /** 视频帧尺寸等比缩放填充显示区域，若显示视频帧比显示窗口大，则视频帧两侧的一部分内容就因为显示不下而被截掉 */
  int kLiteSDKVideoRenderScaleModeFullFill = 1;
  /** 视频帧尺寸缩放忽略长宽比填充显示区域，若显示视频帧比显示窗口大，则视频帧高度或者宽度就因为显示不下而被截掉 */
  int kLiteSDKVideoRenderScaleModeCropFill = 2;
}
