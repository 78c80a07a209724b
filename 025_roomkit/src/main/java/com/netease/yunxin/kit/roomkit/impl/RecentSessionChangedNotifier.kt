/*
 * Wraps a list of recent sessions as a callback that passes the same list to each message channel
 * listener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.service.NERoomRecentSession

internal class RecentSessionChangedNotifier(private val sessions: List<NERoomRecentSession>) :
    (NEMessageChannelListener) -> Unit {
    override fun invoke(listener: NEMessageChannelListener) {
        listener.onSessionMessageRecentChanged(sessions)
    }
}
