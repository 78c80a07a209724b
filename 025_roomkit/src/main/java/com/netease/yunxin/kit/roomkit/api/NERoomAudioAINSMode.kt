/*
 * Selects the room's AINS audio mode: off, normal or enhanced.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NERoomAudioAINSMode {
  OFF,
  NORMAL,
  ENHANCED
}
