/*
 * Wraps one NERtcVideoView that fills the whole frame and passes mirror, z-order and scaling
 * settings straight to it; both constructors attach that child once through initView, so every
 * setter acts on a renderer that is already in the layout.
 */
package com.netease.yunxin.kit.roomkit.api.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.video.NERtcVideoView

/**
 * 音视频渲染 View
 */
open class NERoomVideoView : FrameLayout {
  /**
   * Property initializers run after the superclass constructor and before either constructor body,
   * so the child exists and has a context by the time initView adds it.
   */
  var rtcVideoView: NERtcVideoView = NERtcVideoView(context)

  constructor(context: Context) : super(context) {
    initView()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initView()
  }

  private fun initView() {
    addView(
      rtcVideoView,
      ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    )
  }

  fun setMirror(mirror: Boolean) {
    rtcVideoView.setMirror(mirror)
  }

  fun setZOrderMediaOverlay(isMediaOverlay: Boolean) {
    rtcVideoView.setZOrderMediaOverlay(isMediaOverlay)
  }

  fun setScalingType(type: VideoScalingType) {
    // Maps the kit's scaling enum one-to-one onto the renderer's enum; the when is exhaustive, so
    // a new VideoScalingType value will not compile without a branch here.
    val scalingType = when (type) {
      VideoScalingType.SCALE_ASPECT_FIT -> {
        IVideoRender.ScalingType.SCALE_ASPECT_FIT
      }
      VideoScalingType.SCALE_ASPECT_BALANCED -> {
        IVideoRender.ScalingType.SCALE_ASPECT_BALANCED
      }
      VideoScalingType.SCALE_ASPECT_FILL -> {
        IVideoRender.ScalingType.SCALE_ASPECT_FILL
      }
    }
    rtcVideoView.setScalingType(scalingType)
  }

  enum class VideoScalingType {
    SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
  }

}
