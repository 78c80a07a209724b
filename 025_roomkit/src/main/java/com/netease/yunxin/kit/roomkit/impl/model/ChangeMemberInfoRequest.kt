package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 更改会议成员信息请求参数
 * @param userName    会议成员用户名称
 * @param role        会议成员角色
 * @param ext         透传信息
 */
internal data class ChangeMemberInfoRequest(
  private val userName: String? = null,
  private val role: String? = null,
  private val ext: String? = null
)
