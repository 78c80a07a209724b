/*
 * Records a room's ext value before and after a change; either side may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomExtChange(
  override val source: RoomData,
  override val oldValue: String?,
  override val newValue: String?,
) : RoomInfoChangeEvent()
