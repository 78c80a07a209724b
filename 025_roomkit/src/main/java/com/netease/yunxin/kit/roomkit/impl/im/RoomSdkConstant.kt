/*
 * Codes the IM repository reports when the user is kicked out of a chatroom.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal object RoomSdkConstant {
  const val CHATROOM_KICK_CODE_SERVER = 1
  const val CHATROOM_KICK_CODE_MANAGER = 2
  const val CHATROOM_KICK_CODE_BLACKLIST = 3
}
