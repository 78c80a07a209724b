/*
 * State codes for a member's RTC and chatroom presence, read by MemberStates.
 */
package com.netease.yunxin.kit.roomkit.impl.model

object MemberStatesFlag {
    const val initial = 1
    const val joined = 2
    const val leave = 3
}
