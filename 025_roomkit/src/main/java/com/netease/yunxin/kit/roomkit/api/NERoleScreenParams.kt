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

  val fps: Int
    get() {
      return _fps
    }
}
