/*
 * Wraps one session change as a callback that tells a message channel listener all messages in
 * that session were deleted, giving its id and type.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.impl.im.IMCustomSessionChange

internal class SessionAllDeletedNotifier(private val session: IMCustomSessionChange) :
    (NEMessageChannelListener) -> Unit {
    override fun invoke(listener: NEMessageChannelListener) {
        listener.onSessionMessageAllDeleted(session.sessionId, session.sessionType)
    }
}
