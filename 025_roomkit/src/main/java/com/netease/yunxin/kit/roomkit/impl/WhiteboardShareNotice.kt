/*
 * Hands a member's whiteboard share state and the operator to a listener.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardShareStateChange

/**
 * Invoking this object with a listener reports the same captured event each time, so one instance
 * can be replayed to every listener.
 */
internal class WhiteboardShareNotice(
    private val evt: MemberPropertyChangeEvent,
    private val operator: RoomMemberImpl?
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // The cast requires evt to be a WhiteboardShareStateChange, and any other event type
        // throws ClassCastException. The reported state is that event's isSharing flag.
        listener.onMemberWhiteboardStateChanged(
            evt.source,
            (evt as WhiteboardShareStateChange).isSharing,
            operator
        )
    }
}
