/*
 * Value holding member count, entry flag and a background image URL that defaults to null.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomInfo

data class WaitingRoomInfoImpl(
    override val memberCount: Int,
    override val isEnabledOnEntry: Boolean,
    override val backgroundImageUrl: String? = null
) : NEWaitingRoomInfo
