/*
 * State of a room's live stream, as the server's integer code.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NERoomLiveState(val value: Int) {
  INVALID(0),
  INIT(1),
  STARTED(2),
  ENDED(3)
}
