/*
 * Immutable value pairing a room's name and UUID with its config and a nullable ext string.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class UpdateRoomInfoResult(
  val roomName: String,
  val roomUuid: String,
  val config: UpdateRoomResultConfig,
  val ext: String?
)
