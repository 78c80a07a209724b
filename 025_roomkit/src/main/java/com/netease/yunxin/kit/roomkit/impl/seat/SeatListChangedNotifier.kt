/*
 * Wraps a seat item list as a listener action that reports it through onSeatListChanged, so one
 * list can be sent to every registered listener.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener
import com.netease.yunxin.kit.roomkit.api.service.NESeatItem

/** Notify seat list changed listener */
internal class SeatListChangedNotifier(private val items: List<NESeatItem>) :
    (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatListChanged(items)
    }
}
