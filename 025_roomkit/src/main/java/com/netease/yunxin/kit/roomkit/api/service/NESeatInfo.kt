package com.netease.yunxin.kit.roomkit.api.service

/**
 * 麦位信息
 *
 */
data class NESeatInfo(
  /** 房间创建者 */
  val creator: String,

  /** 管理员列表 */
  val managers: List<String>,

  /** 麦位列表 */
  val seatItems: List<NESeatItem>
)
