/*
 * Room-creation result: name, uuid, nullable archive id and returned config.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateRoomResult(
  val roomName: String,
  val roomUuid: String,
  val roomArchiveId: String?,
  val config: CreateRoomResultConfig
)
