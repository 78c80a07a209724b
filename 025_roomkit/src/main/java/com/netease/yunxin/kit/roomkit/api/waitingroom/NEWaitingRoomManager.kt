/*
 * Waiting-room manager record whose name and avatar can be set, while uuid and role are read-only.
 */
package com.netease.yunxin.kit.roomkit.api.waitingroom

interface NEWaitingRoomManager {
  val uuid: String
  var name: String
  var avatar: String?
  val role: String
}
