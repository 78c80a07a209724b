/*
 * Name and avatar are mutable and take part in equals and hashCode; uuid and role are fixed.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomManager

data class WaitingRoomManagerImpl(
    override val uuid: String,
    override var name: String,
    override var avatar: String?,
    override val role: String
) : NEWaitingRoomManager
