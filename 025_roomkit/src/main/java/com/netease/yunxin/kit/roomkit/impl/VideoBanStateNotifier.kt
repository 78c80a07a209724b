/*
 * Turns a video-ban change into a callable that hands the member, ban flag, duration, extension
 * text and operator to one listener.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.VideoBanStateChange

internal class VideoBanStateNotifier(
    private val evt: MemberPropertyChangeEvent,
    private val duration: Long,
    private val notifyExt: String?,
    private val operateBy: RoomMemberImpl?
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // A null new value is reported as not banned; the casts throw if the event is not a
        // video-ban change.
        listener.onMemberVideoBanStateChanged(
            evt.source as NERoomMember,
            (evt as VideoBanStateChange).newValue == true,
            duration,
            notifyExt,
            operateBy
        )
    }
}
