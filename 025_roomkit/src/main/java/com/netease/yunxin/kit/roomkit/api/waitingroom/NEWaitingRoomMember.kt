/*
 * Waiting-room member record with setters for name, avatar and join time and a mutable Int status;
 * uuid has no setter.
 */
package com.netease.yunxin.kit.roomkit.api.waitingroom

interface NEWaitingRoomMember {
  val uuid: String
  fun getName(): String
  fun setName(name: String)
  fun getAvatar(): String?
  fun setAvatar(avatar: String?)
  fun getJoinTime(): Long
  fun setJoinTime(joinTime: Long)
  var status: Int
}
