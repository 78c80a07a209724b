package com.netease.yunxin.lite.model;

/** 裁剪模式: 0-根据摄像头分辨率自动调整裁剪比例 1-16:9 2-4:3 3-1:1 */
public interface LiteSDKVideoCropMode {
  /** 0-根据摄像头分辨率自动调整裁剪比例 */
  int kLiteVideoCropDefault = 0;
  /** 1-16:9 */
  int kLiteVideoCrop16_9 = 1;
  /** 2-4:3 */
  int kLiteVideoCrop4_3 = 2;
  /** 3-1:1 */
  int kLiteVideoCrop1_1 = 3;
}
