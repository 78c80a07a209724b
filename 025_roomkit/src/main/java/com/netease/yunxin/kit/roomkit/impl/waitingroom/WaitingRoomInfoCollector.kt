/*
 * Receives each waiting-room info value from a flow, logs it through the controller's event log,
 * then passes it to every registered listener.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import kotlinx.coroutines.flow.FlowCollector

internal class WaitingRoomInfoCollector(
    private val controller: WaitingRoomControllerImpl
) : FlowCollector<WaitingRoomInfoImpl> {

    override suspend fun emit(value: WaitingRoomInfoImpl) {
        controller.eventLog("onWaitingRoomInfoUpdated", "info=$value")
        controller.listeners.notifyListeners(WaitingRoomInfoNotifier(value))
    }
}
