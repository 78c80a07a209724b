/*
 * Layout of a live stream, as the server's integer code.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NERoomLiveLayout(val value: Int) {
  NONE(0),
  GALLERY(1),
  FOCUS(2),
  SCREEN_SHARE(4),
  CUSTOM(5)
}
