package com.netease.yunxin.kit.roomkit.impl.model

/** 添加会议黑名单请求参数 */
internal data class BlockMemberRequest(
  val notifyExt: String?,
  val userUuid: String?
)
