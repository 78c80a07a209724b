/*
 * Waiting-room member record with setters for name, avatar and join time and a mutable Int status;
 * uuid has no setter.
 */
package com.netease.yunxin.kit.roomkit.api.waitingroom

interface NEWaitingRoomMember {
  val uuid: String
  var name: String
  var avatar: String?
  var joinTime: Long
  var status: Int
}
