/*
 * Sequenced event for members joining the RTC channel; it has the same shape as the room-join
 * event, with the JSON data object parsed into detail.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class MemberJoinRtcChannelEvent(
  override val appKey: String?,
  override val sequence: Int,
  override val snapshot: String?,
  override val roomUuid: String,
  override val cmd: Int,
  @SerializedName("data") val detail: MemberJoinDetail,
) : SequenceRoomEvent
