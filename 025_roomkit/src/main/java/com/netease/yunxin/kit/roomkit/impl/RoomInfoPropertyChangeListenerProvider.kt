/*
 * Factory that builds a new RoomInfoPropertyChangeListener bound to the given room context each
 * time it is invoked.
 */
package com.netease.yunxin.kit.roomkit.impl

internal class RoomInfoPropertyChangeListenerProvider(private val roomContext: RoomContextImpl) : () -> RoomInfoPropertyChangeListener {
    override fun invoke(): RoomInfoPropertyChangeListener {
        return RoomInfoPropertyChangeListener(roomContext)
    }
}
