/*
 * Stores a custom message and passes it to onCustomMessageReceived of whichever listener the
 * function is invoked with; the message is fixed at construction.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.service.NERoomCustomMessage

private class CustomMessageReceivedNotifier5(private val message: NERoomCustomMessage) :
    (NEMessageChannelListener) -> Unit {
    override fun invoke(listener: NEMessageChannelListener) {
        listener.onCustomMessageReceived(message)
    }
}
