/*
 * Waiting-room manager record whose name and avatar can be set, while uuid and role are read-only.
 */
package com.netease.yunxin.kit.roomkit.api.waitingroom

interface NEWaitingRoomManager {
  val uuid: String
  fun getName(): String
  fun setName(name: String)
  fun getAvatar(): String?
  fun setAvatar(avatar: String?)
  fun getRole(): String
}
