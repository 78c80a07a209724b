/*
 * Keeps the room's IM connection flag in step with the IM login: a broken link marks the room
 * disconnected, and logging in again marks it connected and refetches the room snapshot.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.im.IMAuthEvent
import com.netease.yunxin.kit.roomkit.impl.im.IMAuthListener

internal class ImEventListener(private val roomContext: RoomContextImpl) : IMAuthListener {
  override fun onIMAuthEvent(event: IMAuthEvent) {
    val connected = when (event) {
      IMAuthEvent.LOGGED_IN -> true
      IMAuthEvent.NET_BROKEN -> false
      else -> return
    }
    if (roomContext.isIMConnected == connected) return
    roomContext.isIMConnected = connected
    roomContext.updateRoomConnectState()
    roomContext.notifyRoomConnectState()
    if (connected) {
      roomContext.fetchSnapshotThrottled("login", -2)
    }
  }
}
