/*
 * Base for room property change events whose source is always a RoomData.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeEvent

internal sealed class RoomInfoChangeEvent : PropertyChangeEvent {

  abstract override val source: RoomData

  override fun toString(): String {
    // Output looks like RoomLockStateChange(uuid, name, ext, false -> true).
    return "${javaClass.simpleName}(${source.roomUuid}, ${source.roomName}, ${source.roomExt}, $oldValue -> $newValue)"
  }
}
