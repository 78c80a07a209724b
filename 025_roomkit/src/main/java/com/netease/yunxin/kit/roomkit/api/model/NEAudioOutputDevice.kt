package com.netease.yunxin.kit.roomkit.api.model

/** android only 音频输出设备配置 */
enum class NEAudioOutputDevice {
  /** 扬声器 */
  SPEAKER_PHONE,
  /** 有线耳机(有线耳机需要麦克风、点击、播放3段支持,才算4段式耳机) */
  WIRED_HEADSET,
  /** 听筒(外接话筒) */
  EARPIECE,
  /** 蓝牙耳机(需要硬件支持) */
  BLUETOOTH_HEADSET
}
