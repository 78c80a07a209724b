/*
 * Carries the settings for a room live request, with a non-null title and liveAVRoomUids that can
 * be reassigned.
 */
package com.netease.yunxin.kit.roomkit.impl.live

/**
 * liveLayout is a plain Int here, not the NERoomLiveLayout used by RoomLiveInfo.
 */
data class RoomLiveRequest(
  val title: String,
  val liveLayout: Int,
  val password: String?,
  val liveChatRoomIndependent: Boolean = false,
  var liveAVRoomUids: List<Long>,
  val extensionConfig: String?,
  val layoutCoordinateList: List<RoomLiveStreamUserTranscoding>? = null
)
