/*
 * Config returned on room creation: scene type plus resources, defaulting to RoomResources().
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class CreateRoomResultConfig(
  val sceneType:String,
  val resource: RoomResources = RoomResources()
)
