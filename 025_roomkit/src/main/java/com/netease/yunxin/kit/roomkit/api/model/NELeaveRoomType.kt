/*
 * Integer codes for leaving the room: everyone, or only oneself.
 */
package com.netease.yunxin.kit.roomkit.api.model

object NELeaveRoomType {
  /** 所有人离开房间 */
  const val ALL = 0

  /** 仅自己离开房间 */
  const val ONLY_SELF = 1
}
