/*
 * Delivers a seat manager change to one listener. It first calls the added or removed callback
 * with the uuids, then the combined changed callback.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.model.NERoomUser
import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

/** Notify seat managers listener */
internal class SeatManagersNotifier(
    private val isAdded: Boolean,
    private val user: List<NERoomUser>,
    private val userUuids: List<String>
) : (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        val addedMembers = ArrayList<NERoomUser>()
        val removedMembers = ArrayList<NERoomUser>()
        if (isAdded) {
            addedMembers.addAll(user)
            listener.onSeatManagerAdded(userUuids)
        } else {
            removedMembers.addAll(user)
            listener.onSeatManagerRemoved(userUuids)
        }
        // Only one of the two lists is filled: for an addition removedMembers is empty, and for a
        // removal addedMembers is empty.
        listener.onSeatManagersChanged(addedMembers, removedMembers)
    }
}
