/*
 * Delivers a member's video mute change to a listener, first syncing and reporting the local video
 * state when the member is the local user.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.VideoStateChange

internal class VideoMuteNotice(
    private val evt: MemberPropertyChangeEvent,
    private val roomContext: RoomContextImpl,
    private val operateBy: RoomMemberImpl?
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        if (evt.source.userUuid == roomContext.localUserUuid) {
            roomContext.rtcController.syncLocalVideoMuteState(operateBy?.isLocalMember == false)
            roomContext.reportAVStateChanged("video", (evt as VideoStateChange).isMute)
        }
        listener.onMemberVideoMuteChanged(
            evt.source,
            (evt as VideoStateChange).isMute,
            operateBy
        )
    }
}
