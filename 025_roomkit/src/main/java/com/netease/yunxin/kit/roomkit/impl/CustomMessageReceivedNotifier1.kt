/*
 * Holds one received custom message and, when invoked with a message channel listener, forwards it
 * to that listener's onCustomMessageReceived callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.service.NERoomCustomMessage

private class CustomMessageReceivedNotifier1(private val msg: NERoomCustomMessage) :
    (NEMessageChannelListener) -> Unit {
    override fun invoke(listener: NEMessageChannelListener) {
        listener.onCustomMessageReceived(msg)
    }
}
