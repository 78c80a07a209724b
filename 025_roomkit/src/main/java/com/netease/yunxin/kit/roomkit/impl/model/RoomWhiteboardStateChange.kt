/*
 * Event for the whiteboard sharer of a room changing; either side is null when nobody shares.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomWhiteboardStateChange(
  override val source: RoomData,
  override val oldValue: RoomMemberImpl?,
  override val newValue: RoomMemberImpl?
) : RoomInfoChangeEvent()
