/*
 * Produces a new AuthEventListener bound to the same room context on every invocation.
 */
package com.netease.yunxin.kit.roomkit.impl

internal class AuthEventListenerFactory(private val context: RoomContextImpl) : () -> AuthEventListener {

    override fun invoke(): AuthEventListener {
        return AuthEventListener(context)
    }

}
