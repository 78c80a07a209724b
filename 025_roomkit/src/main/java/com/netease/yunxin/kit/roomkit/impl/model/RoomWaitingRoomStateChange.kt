/*
 * Room info change event whose old and new WaitingRoomProperty are never null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomWaitingRoomStateChange(
  override val source: RoomData,
  override val oldValue: WaitingRoomProperty,
  override val newValue: WaitingRoomProperty,
) : RoomInfoChangeEvent()
