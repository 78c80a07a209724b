/*
 * Mutable reverb settings whose defaults set wet gain to 0 and dry gain to 1.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomReverbParam(
  var wetGain: Float = 0F,
  var dryGain: Float = 1F,
  var damping: Float = 1F,
  var roomSize: Float = 0.1F,
  var decayTime: Float = 0.1F,
  var preDelay: Float = 0F
)
