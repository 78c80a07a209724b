/*
 * Event for a room's maximum member count changing from oldValue to newValue.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomMaxMembersChange(
  override val source: RoomData,
  override val oldValue: Int,
  override val newValue: Int
) : RoomInfoChangeEvent()
