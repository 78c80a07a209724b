/*
 * Maps a live state change to one listener, substituting a default state when the event carries
 * none. It fires on every event, with no old or new comparison.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLiveStateChange

/** Notifies a room listener that the room live state changed. */
internal class OnRoomLiveStateChanged(
    private val evt: RoomInfoChangeEvent,
    private val roomContext: RoomContextImpl
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        // Falls back to INIT when newValue or its state is null.
        val state = (evt as RoomLiveStateChange).newValue?.state ?: NERoomLiveState.INIT
        roomContext.eventLog("onRoomLiveStateChanged", "state=$state")
        listener.onRoomLiveStateChanged(state)
    }
}
