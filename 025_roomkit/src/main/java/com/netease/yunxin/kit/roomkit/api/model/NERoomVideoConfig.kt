/*
 * Mutable video width, height and frame rate, all defaulting to zero.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomVideoConfig(
  var width: Int = 0,
  var height: Int = 0,
  var fps: Int = 0,
)
