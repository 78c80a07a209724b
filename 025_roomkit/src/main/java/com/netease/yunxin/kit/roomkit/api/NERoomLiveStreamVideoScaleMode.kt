/*
 * How a user's video fits its region of a live stream, as the server's integer code.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NERoomLiveStreamVideoScaleMode(val value: Int) {
  ScaleFit(0),
  ScaleCropFill(1)
}
