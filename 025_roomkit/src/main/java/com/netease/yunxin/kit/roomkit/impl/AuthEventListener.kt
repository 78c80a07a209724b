/*
 * Listens for authentication events and shuts the room context down when the login state can no
 * longer be used.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.service.NEAuthEvent
import com.netease.yunxin.kit.roomkit.api.service.NEAuthListener

internal class AuthEventListener(private val context: RoomContextImpl) : NEAuthListener {

    override fun onAuthEvent(evt: NEAuthEvent) {
        // An account token error, a forbidden account, an incorrect token or a kick-out end the
        // room with LOGIN_STATE_ERROR; every other event is ignored.
        if (evt === NEAuthEvent.ACCOUNT_TOKEN_ERROR ||
            evt === NEAuthEvent.FORBIDDEN ||
            evt === NEAuthEvent.INCORRECT_TOKEN ||
            evt === NEAuthEvent.KICK_OUT
        ) {
            context.shutdown(NERoomEndReason.LOGIN_STATE_ERROR)
        }
    }
}
