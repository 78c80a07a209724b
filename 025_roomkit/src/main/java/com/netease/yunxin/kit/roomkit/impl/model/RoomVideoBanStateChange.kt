/*
 * Room info change event holding the old and new nullable RoomMuteInfo.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomVideoBanStateChange(
  override val source: RoomData,
  override val oldValue: RoomMuteInfo?,
  override val newValue: RoomMuteInfo?,
) : RoomInfoChangeEvent()
