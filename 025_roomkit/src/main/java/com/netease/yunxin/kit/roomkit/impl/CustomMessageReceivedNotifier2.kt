/*
 * Captures a custom message as a function of a listener; each invocation delivers the same message
 * to onCustomMessageReceived, and the class is private to this file.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.service.NERoomCustomMessage

private class CustomMessageReceivedNotifier2(private val message: NERoomCustomMessage) :
    (NEMessageChannelListener) -> Unit {
    override fun invoke(listener: NEMessageChannelListener) {
        listener.onCustomMessageReceived(message)
    }
}
