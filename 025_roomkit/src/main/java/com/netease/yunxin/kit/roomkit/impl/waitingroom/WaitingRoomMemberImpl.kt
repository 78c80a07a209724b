/*
 * Member value with a fixed uuid; changing name, avatar, joinTime or status changes its equals and
 * hashCode.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomMember

data class WaitingRoomMemberImpl(
    override val uuid: String,
    override var name: String,
    override var avatar: String?,
    override var joinTime: Long,
    override var status: Int
) : NEWaitingRoomMember
