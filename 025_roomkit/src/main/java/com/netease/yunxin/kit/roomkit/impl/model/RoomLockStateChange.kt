/*
 * Event for a change in a room's lock flag.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomLockStateChange(
  override val source: RoomData,
  override val oldValue: Boolean,
  override val newValue: Boolean
) : RoomInfoChangeEvent() {

  /**
   * Holds the same value as newValue, copied once at construction.
   */
  val isLock = newValue
}
