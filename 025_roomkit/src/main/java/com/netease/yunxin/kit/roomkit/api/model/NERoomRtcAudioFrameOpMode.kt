package com.netease.yunxin.kit.roomkit.api.model

/** 音频帧操作模式 */
object NERoomRtcAudioFrameOpMode {
  /** 只读，不允许修改音频帧数据 */
  const val audioFrameOpModeReadOnly: Int = 0

  /** 读写模式，允许修改音频帧数据 */
  const val audioFrameOpModeReadWrite: Int = 1
}
