/*
 * Gson payload of a member admitted from the waiting room.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class WaitingRoomMemberAdmittedDetail(val member: WaitingRoomMemberInfo)
