/*
 * Carries a role's screen-share video profile and frame rate, keeping the rate read-only outside
 * the class.
 */
package com.netease.yunxin.kit.roomkit.api

import com.google.gson.annotations.SerializedName

data class NERoleScreenParams(
  val videoProfile: String,
  @SerializedName("fps") private var _fps: Int
) {
  init {
    // A constructed instance always starts with fps 0; only deserialization sets it.
    _fps = 0
  }

  val fps: Int
    get() {
      return _fps
    }
}
