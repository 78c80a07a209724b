package com.netease.yunxin.kit.roomkit.api.model

/**
 * 房间探测参数
 */
data class NERoomRtcLastmileProbeConfig(
  /**
   * 是否进行上行探测。<br></br>
   *  true：进行上行探测。<br></br>
   *  false：不进行上行探测。
   */
  val probeUplink: Boolean = true,
  /**
   * 是否进行下行探测。<br></br>
   * true：进行下行探测。<br></br>
   * false：不进行下行探测。
   */
  val probeDownlink: Boolean = true,
  /**
   * 期望最大上行传输码率。
   */
  val expectedUplinkBitrate: Int = 2000000,
  /**
   * 期望最大下行传输码率。
   */
  val expectedDownlinkBitrate: Int = 2000000
)
