/*
 * Holds everything needed to create a room as one immutable value. Only the UUID, name and
 * template ID must be supplied.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NERoomProfile

/**
 * Leaving an optional field out gives null or an empty map. The scene profile falls back to
 * COMMUNICATION.
 */
data class NECreateRoomParams(
  /**
   * 房间UUID
   */
  val roomUuid: String,
  /**
   * 房间名称
   */
  val roomName: String,
  /**
   * 房间最大成员数
   */
  val maxMembers: Int? = null,
  /**
   * 房间模板ID
   */
  val templateId: Int,
  /**
   * 房间密码
   */
  val password: String? = null,
  /**
   * 房间座位初始化参数
   */
  val seatInitParams: NESeatInitParams? = null,
  /**
   * 房间初始属性
   */
  val initialProperties: Map<String, String> = emptyMap(),
  /**
   * 房间场景配置
   */
  val roomProfile: NERoomProfile = NERoomProfile.COMMUNICATION,
  /**
   * 扩展字段
   */
  val roomExt: String? = null
)
