/*
 * Holds a session id and type, and invoking it on a listener reports that every message of that
 * session was deleted, so one event object can be applied to each listener.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

internal class NotifySessionMessageAllDeleted(
    private val sessionId: String,
    private val sessionType: NERoomSessionTypeEnum
) : Function1<IMSessionMessageAllDeletedListener, Unit> {
    override fun invoke(listener: IMSessionMessageAllDeletedListener) {
        listener.onSessionMessageAllDeleted(sessionId, sessionType)
    }
}
