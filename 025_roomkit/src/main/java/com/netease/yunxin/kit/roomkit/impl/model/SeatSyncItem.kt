package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 麦位同步信息.
 *
 * @param roomSeatUserDto 麦位信息
 * @param nextHeartBeatInterval 下次心跳时间间隔
 */
internal data class SeatSyncItem(
  val roomSeatUserDto: SeatItem,
  val nextHeartBeatInterval: Int
)
