/*
 * Ends the whole room context by shutting it down with the reason the waiting room reports.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason

internal class WaitingRoomEndHandler(private val roomContext: RoomContextImpl) :
    (NERoomEndReason) -> Unit {
  override fun invoke(reason: NERoomEndReason) {
    roomContext.shutdown(reason)
  }
}
