/*
 * RTC controller of a preview room: the base camera, beauty and background calls plus the
 * last-mile network probe.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeConfig

interface NEPreviewRoomRtcController : NERoomRtcBaseController {
  fun startLastmileProbeTest(config: NERoomRtcLastmileProbeConfig): Int

  fun stopLastmileProbeTest(): Int
}
