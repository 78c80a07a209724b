/*
 * Holds one deleted session message and, when invoked with a listener, reports that message to it
 * through the deletion callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.service.NERoomSessionMessage

internal class SessionMessageDeletedNotifier(private val msg: NERoomSessionMessage) :
    (NEMessageChannelListener) -> Unit {
    override fun invoke(listener: NEMessageChannelListener) {
        listener.onSessionMessageDeleted(msg)
    }
}
