/*
 * Runs the room context's startup sequence. It applies a first snapshot if one is supplied,
 * enables network, room, auth and IM event handling, and fetches a snapshot when none was given.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.delay

internal class RoomContextStartup(
    private val firstSnapshotResult: RoomSnapshotResult?,
    private val roomContext: RoomContextImpl
) {

  suspend operator fun invoke() {
    firstSnapshotResult?.let {
      RoomLog.i("RoomContext", "first snapshot sequence: ${it.sequence}")
      roomContext.updateRoomData(it, false)
    }
    // Suspends for one millisecond before event handling is switched on.
    delay(1)
    roomContext.handleNetworkStatusEvents(true)
    roomContext.startListeningRoomEvents()
    roomContext.handleAuthEvents(true)
    roomContext.handleImEvents(true)
    // With no first snapshot, room data is loaded by an initial fetch after the event listeners
    // have started.
    if (firstSnapshotResult == null) {
      roomContext.fetchSnapshot("initial")
    }
  }
}
