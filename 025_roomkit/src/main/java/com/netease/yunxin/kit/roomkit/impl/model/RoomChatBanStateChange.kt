/*
 * Reports a change in a room's chat-ban state; the old and new mute info may each be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomChatBanStateChange(
  override val source: RoomData,
  override val oldValue: RoomMuteInfo?,
  override val newValue: RoomMuteInfo?
) : RoomInfoChangeEvent()
