/*
 * Forwards a member's system-audio share state and the optional operator to a listener's
 * system-audio callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.SystemAudioShareStateChange

internal class SystemAudioShareNotifier(
    private val evt: MemberPropertyChangeEvent,
    private val operateBy: RoomMemberImpl?
) :
    (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // The cast throws unless the event is a SystemAudioShareStateChange; unlike screen
        // sharing, no room state is updated here.
        listener.onMemberSystemAudioShareStateChanged(
            evt.source,
            (evt as SystemAudioShareStateChange).isSharing,
            operateBy
        )
    }
}
