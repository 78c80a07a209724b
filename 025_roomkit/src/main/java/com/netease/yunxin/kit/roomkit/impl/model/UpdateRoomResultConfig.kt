/*
 * Pairs a sceneType string with resources, which default to a new RoomResources() when not passed.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class UpdateRoomResultConfig(
  val sceneType: String,
  val resource: RoomResources = RoomResources()
)
