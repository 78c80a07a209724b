/*
 * Binds one custom message so a caller holding many listeners can apply this function to each,
 * delivering it through onCustomMessageReceived.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.service.NERoomCustomMessage

private class CustomMessageReceivedNotifier3(private val message: NERoomCustomMessage) :
    (NEMessageChannelListener) -> Unit {
    override fun invoke(listener: NEMessageChannelListener) {
        listener.onCustomMessageReceived(message)
    }
}
