/*
 * Holds the parameters for drawing video onto a canvas: the renderer, its EGL context, scale and
 * mirror modes, the external-renderer flag, the buffer type and a renderer hash string. Callers
 * fill the public fields, and the getters, marked as called from native code, return them
 * unchanged.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/** 视频画布的渲染参数 */
@Keep
public class LiteSDKVideoCanvas {
  public static final long RENDER_FPS_CALLBACK_INTERVAL = 2000; // 渲染帧率回调的时间间隔
  /** 渲染器对象，用于渲染视频帧 */
  public IVideoRender render;
  /** EGL 上下文 */
  public Object eglContext;
  /** 渲染模式 0-适应窗口大小 1-铺满窗口 2-裁剪填充窗口 */
  public int renderMode = 0;
  /** 镜像模式 0-自动，1-开启，2-关闭 */
  public int mirrorMode = 0;
  /** 是否使用外部渲染器 0-使用内部渲染类 1-使用外部视频渲染类 */
  public boolean useExternalRender = false;
  // render data source type
  public int bufferType = 0;
  // render hashcode string
  public String renderHashCode;

  /**
   * Returns null when no renderer has been set, since the field has no default.
   */
  @CalledByNative
  public IVideoRender getRender() {
    return render;
  }

  @CalledByNative
  public Object getEglContext() {
    return eglContext;
  }

  @CalledByNative
  public int getRenderMode() {
    return renderMode;
  }

  @CalledByNative
  public int getMirrorMode() {
    return mirrorMode;
  }

  @CalledByNative
  public boolean isUseExternalRender() {
    return useExternalRender;
  }

  @CalledByNative
  public int getBufferType() {
    return bufferType;
  }

  /**
   * Returns null unless a caller has set the string, since the field has no default.
   */
  @CalledByNative
  public String getRenderHashCode() {
    return renderHashCode;
  }
}
