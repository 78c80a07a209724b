/*
 * Wraps the list of WaitingRoomManager entries from a payload.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal class WaitingRoomHostInfoChangedDetail(
  @SerializedName("hosts")
  val managers: List<WaitingRoomManager>
)
