/*
 * Reports a change to a member's connected devices, pairing that member with the old and new
 * device lists.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NEConnectedDevice

internal class ConnectedDevicesChange(
    override val source: RoomMemberImpl,
    override val oldValue: List<NEConnectedDevice>,
    override val newValue: List<NEConnectedDevice>,
) : MemberPropertyChangeEvent()
