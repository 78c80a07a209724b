/*
 * Applies a fetched local waiting-room state to the controller's local member: a changed user name
 * is stored, logged and sent to listeners, then the status and the controller-converted reason are
 * always updated.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.impl.repository.ApiMyWaitingRoomState

internal class MyWaitingRoomStateUpdater(
    private val controller: WaitingRoomControllerImpl
) : Function1<ApiMyWaitingRoomState, Unit> {
    override fun invoke(latest: ApiMyWaitingRoomState) {
        // 昵称发生变化时更新本地成员名称，并通过onMemberNameChanged回调
        if (controller.localMember.name != latest.userName) {
            // The name is assigned before notifying because MemberNameChangedNotifier reads it
            // from the controller when it is invoked.
            controller.localMember.name = latest.userName
            controller.eventLog(
                "onMemberNameChanged",
                "userUuid=${controller.localMember.userUuid}, name=${controller.localMember.name}"
            )
            controller.listeners.notifyListeners(
                MemberNameChangedNotifier(
                    controller
                )
            )
        }
        controller.localMember.updateMyWaitingRoomState(
            latest.status,
            controller.mapReasonStringToIntValue(latest.reason)
        )
    }
}
