/*
 * Records the UUID of the room that a relayed member belongs to.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomMemberRelayInfo(
  /** 成员所在的房间 */
  val fromRoomUuid: String
)
