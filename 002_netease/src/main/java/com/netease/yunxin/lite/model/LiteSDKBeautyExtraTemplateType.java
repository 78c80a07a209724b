/*
 * Beauty template kinds, each mapped to a fixed int code. getValue returns that code, not the
 * ordinal, so the filter gives 100 rather than 0.
 */
package com.netease.yunxin.lite.model;

/** 美颜滤镜模板类型 */
public enum LiteSDKBeautyExtraTemplateType {
  kRTCBeautyExtraTemplateTypeFilter(100), // 滤镜
  kRTCBeautyExtraTemplateTypeSticker(200), //贴图
  kRTCBeautyExtraTemplateTypeMakeup(300); //美妆
  private final int value;

  private LiteSDKBeautyExtraTemplateType(int value) {
    this.value = value;
  }
  public int getValue() {
    return value;
  }
}
