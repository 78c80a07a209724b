package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 操作用户简要信息.
 *
 * @param userUuid 用户 id
 * @param userName 用户名
 * @param icon 头像
 */
internal data class SeatOperatorUser(
  val userUuid: String,
  val userName: String?,
  val icon: String?
)
