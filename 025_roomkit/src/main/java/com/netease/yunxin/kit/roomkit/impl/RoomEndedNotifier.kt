/*
 * A function object that passes the same end reason and extra string to each room listener's
 * onRoomEnded.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class RoomEndedNotifier(private val reason: NERoomEndReason, private val extra: String) :
    (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onRoomEnded(reason, extra)
  }
}
