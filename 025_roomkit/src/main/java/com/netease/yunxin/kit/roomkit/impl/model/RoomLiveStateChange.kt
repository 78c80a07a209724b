/*
 * Event reporting that a room's RoomLiveInfo changed; either the old or the new value may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo

internal class RoomLiveStateChange(
  override val source: RoomData,
  override val oldValue: RoomLiveInfo?,
  override val newValue: RoomLiveInfo?
) : RoomInfoChangeEvent()
