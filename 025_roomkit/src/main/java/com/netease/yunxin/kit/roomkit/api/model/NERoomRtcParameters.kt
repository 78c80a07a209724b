package com.netease.yunxin.kit.roomkit.api.model

import com.netease.lava.nertc.sdk.NERtcParameters

/**
 * RTC 特殊参数键名
 */
public object NERoomRtcParameters {

  /**
   * 设置服务端录制音频开关，可以在初始化之后任何时机设置.<br></br>
   * value  {@link Boolean} 类型，默认服务器录制音频，false:不录制; true:录制
   */
  val kNERoomRtcKeyRecordAudioEnabled = NERtcParameters.KEY_SERVER_RECORD_AUDIO.name

  /**
   * 设置服务端录制视频开关，可以在初始化之后任何时机设置.<br></br>
   * value {@link Boolean} 类型，默认服务器不录制视频，false:不录制; true:录制
   */
  val kNERoomRtcKeyRecordVideoEnabled = NERtcParameters.KEY_SERVER_RECORD_VIDEO.name
}
