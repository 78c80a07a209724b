/*
 * RTC controller of a preview room: the base camera, beauty and background calls plus the
 * last-mile network probe and the EGL context of the local renderer.
 */
package com.netease.yunxin.kit.roomkit.api

import android.opengl.EGLContext
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeConfig

interface NEPreviewRoomRtcController : NERoomRtcBaseController {
  fun startLastmileProbeTest(config: NERoomRtcLastmileProbeConfig): Int

  fun stopLastmileProbeTest(): Int

  fun getEglContext(): EGLContext
}
