/*
 * Converts manager records into WaitingRoomManagerImpl values, logs them and notifies every
 * registered listener with the one shared list.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomManager

internal class ManagersUpdatedHandler(
    private val managers: List<WaitingRoomManager>,
    private val controller: WaitingRoomControllerImpl
) {
    fun run() {
        // An empty input still logs and notifies with an empty list.
        val list = managers.map {
            WaitingRoomManagerImpl(it.userUuid, it.userName, it.userIcon, it.role)
        }
        controller.eventLog("onManagersUpdated", "list=$list")
        controller.listeners.notifyListeners(ManagersUpdatedNotifier(list))
    }
}
