/*
 * Delivers a member's audio mute change to a listener, first syncing and reporting the local audio
 * state when the member is the local user.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.AudioStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class AudioMuteNotifier(
    private val evt: MemberPropertyChangeEvent,
    private val roomContext: RoomContextImpl,
    private val operateBy: RoomMemberImpl?
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        if (evt.source.userUuid == roomContext.localUserUuid) {
            /**同步本端状态*/
            roomContext.rtcController.syncLocalAudioMuteState(operateBy?.isLocalMember == false)
            /**上报开关状态*/
            roomContext.reportAVStateChanged("audio", (evt as AudioStateChange).isMute)
        }
        listener.onMemberAudioMuteChanged(
            evt.source,
            (evt as AudioStateChange).isMute,
            operateBy
        )
    }
}
