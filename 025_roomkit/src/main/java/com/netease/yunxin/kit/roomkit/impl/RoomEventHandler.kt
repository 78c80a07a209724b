/*
 * Passes each incoming room event to the room context's handler.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope

internal class RoomEventHandler(
    private val scope: CoroutineScope,
    private val roomContext: RoomContextImpl
) : (RoomEvent) -> Unit {
  override fun invoke(event: RoomEvent) {
    // Any throwable from handling is caught and logged rather than rethrown, so one bad event does
    // not break whoever delivers the events.
    try {
      roomContext.handleRoomEvents(event)
    } catch (tr: Throwable) {
      RoomLog.e("RoomContext", "Handle room event exception", tr)
    }
  }
}
