package com.netease.yunxin.lite.model;

/** 本地视频帧渲染数据源类型 */
public interface LiteSDKVideoRenderBufferType {
  /** YUV原数据 */
  int kLiteSDKVideoRenderBufferTypeRawData = 0;
  /** textureId */
  int kLiteSDKVideoRenderBufferTypeTexture = 1;
}
