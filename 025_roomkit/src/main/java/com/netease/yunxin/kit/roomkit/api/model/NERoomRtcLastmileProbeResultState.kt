package com.netease.yunxin.kit.roomkit.api.model

/**
 * 房间探测结果
 */
object NERoomRtcLastmileProbeResultState {
  /**
   * 探测完成，结果准确。
   */
  const val LASTMILE_PROBE_RESULT_COMPLETE = 1

  /**
   * 由于最大探测时间已过，探测提前完成。未进行上行探测时，不进行上行带宽估计，uplinkReport 中 availableBandwidth 为 0
   */
  const val LASTMILE_PROBE_RESULT_INCOMPLETE_NO_BWE = 2

  /**
   * 网络质量太差无法进行探测。
   */
  const val LASTMILE_PROBE_RESULT_UNAVAILABLE = 3
}
