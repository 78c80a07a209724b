/*
 * Holds one received session message and, when invoked with a message channel listener, hands it
 * to that listener's onSessionMessageReceived callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.service.NERoomSessionMessage

private class SessionMessageReceivedNotifier(private val msg: NERoomSessionMessage) :
    (NEMessageChannelListener) -> Unit {
    override fun invoke(listener: NEMessageChannelListener) {
        listener.onSessionMessageReceived(msg)
    }
}
