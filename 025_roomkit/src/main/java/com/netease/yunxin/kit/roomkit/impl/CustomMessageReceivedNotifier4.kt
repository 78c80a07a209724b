/*
 * Turns a received custom message into a listener callback: invoking it with a listener calls
 * onCustomMessageReceived with the stored message, once per invocation.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.service.NERoomCustomMessage

private class CustomMessageReceivedNotifier4(private val message: NERoomCustomMessage) :
    (NEMessageChannelListener) -> Unit {
    override fun invoke(listener: NEMessageChannelListener) {
        listener.onCustomMessageReceived(message)
    }
}
