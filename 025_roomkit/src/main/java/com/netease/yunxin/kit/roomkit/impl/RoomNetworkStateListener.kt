/*
 * Resynchronises room state when the network returns. Both callbacks increment
 * roomContext.networkEventIndex, so it counts every connect and disconnect. onConnected reads the
 * count before incrementing it and refetches only when that earlier value exceeds 1.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.NetworkUtils
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * 房间网络状态监听
 *
 * @param roomContext 房间上下文
 */
internal class RoomNetworkStateListener(private val roomContext: RoomContextImpl) :
    NetworkUtils.NetworkStateListener {

  override fun onConnected(networkType: NetworkUtils.NetworkType?) {
    RoomLog.i("RoomContext", "on network available")
    val networkEventIndex = roomContext.networkEventIndex
    roomContext.networkEventIndex++
    if (networkEventIndex > 1) {
      roomContext.fetchSnapshotThrottled("network_error", -1)
      // Seat info is fetched only when the seat controller reports support. The waiting room state
      // is always requested.
      if (roomContext.seatController.isSupported()) {
        roomContext.fetchSeatInfo()
      }
      roomContext.waitingRoomController.getMyWaitingRoomState()
    }
  }

  override fun onDisconnected() {
    RoomLog.i("RoomContext", "on network unavailable")
    roomContext.networkEventIndex++
  }
}
