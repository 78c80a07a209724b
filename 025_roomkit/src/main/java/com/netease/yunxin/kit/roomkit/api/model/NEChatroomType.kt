/*
 * Distinguishes a regular chat room from a waiting-room chat room.
 */
package com.netease.yunxin.kit.roomkit.api.model

enum class NEChatroomType {

  /** 普通聊天室 */
  COMMON,

  /** 等待室 */
  WAITING_ROOM
}
