/*
 * Applies a member's screen-share change to room state and then tells a listener, syncing local
 * share state first when the member is the local user.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.ScreenShareStateChange

internal class ScreenShareNotifier(
    private val evt: MemberPropertyChangeEvent,
    private val roomContext: RoomContextImpl,
    private val operateBy: RoomMemberImpl?
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        if (evt.source.userUuid == roomContext.localMember.uuid) {
            /**同步本端状态*/
            roomContext.rtcController.syncLocalScreenShareState()
        }
        // Starting a share always records the sharer; stopping clears it only if the stopper is
        // the recorded sharer, so a stop from an earlier sharer does not clear the current one.
        if ((evt as ScreenShareStateChange).isSharing) {
            roomContext.screenShareUserUuid = evt.source.userUuid
        } else {
            if (roomContext.screenShareUserUuid == evt.source.userUuid) {
                roomContext.screenShareUserUuid = null
            }
        }
        listener.onMemberScreenShareStateChanged(
            evt.source,
            (evt as ScreenShareStateChange).isSharing,
            operateBy
        )
    }
}
