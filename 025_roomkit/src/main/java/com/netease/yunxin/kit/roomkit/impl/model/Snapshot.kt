package com.netease.yunxin.kit.roomkit.impl.model

/** 快照消息. */
internal data class Snapshot(
  val room: RoomDetail,
  val members: List<RoomMember>
)
