package com.netease.lava.api;

import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.VideoSink;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.video.VideoViewActionListener;

/**
 * Frame sink for video views. Only the scaling, mirror, clear and frame methods must be
 * implemented; the buffer-type, external-render and listener methods default to no-ops.
 */
public interface IVideoRender extends VideoSink {
  @Keep
  enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

  /**
   * 设置显示模式
   * Sets the scaling type of the view.
   *
   */
  void setScalingType(IVideoRender.ScalingType scalingType);

  /**
   * 设置镜像模式
   * Sets if the view should be mirrored.
   *
   */
  void setMirror(boolean mirror);

  /**
   * 自定义渲染方式：0 YUV  1 纹理
   */
  @Keep
  enum VideoBufferType {
    VIDEO_BUFFER_TYPE_RAW_DATA,
    VIDEO_BUFFER_TYPE_TEXTURE
  }

  /**
   * 设置自定义数据渲染方式，纹理或者yuv
   */
  default void setVideoBufferType(VideoBufferType type) {

  }

  /**
   * 获取自定义数据渲染方式，纹理或者yuv
   */
  default VideoBufferType getVideoBufferType() {
    return VideoBufferType.VIDEO_BUFFER_TYPE_RAW_DATA;
  }

  /**
   * 设置是否开启了外部渲染
   */
  default void setExternalRender(boolean enable) {

  }

  /**
   * 获取是否开启了外部渲染
   */
  default boolean isExternalRender() {
    return false;
  }

  /**
   * Returns true if the view is having the mirorred rendering enabled.
   */
  boolean isMirror();

  /**
   * Clears the rendered image so that a blank screen will be drawn.
   */
  void clearImage();


  @Override
  void onFrame(VideoFrame videoFrame);

  /**
   * 输入事件回调
   */
  default void setViewActionListener(VideoViewActionListener viewActionListener, int type) {

  }
}
