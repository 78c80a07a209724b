/*
 * Reports the given seat items to a listener through onSeatListChanged, the same callback the
 * full-list notifier uses, passing the list as given.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener
import com.netease.yunxin.kit.roomkit.api.service.NESeatItem

/** Notify seat list item changed listener */
internal class SeatListItemChangedNotifier(private val seatItems: List<NESeatItem>) :
    (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatListChanged(seatItems)
    }
}
