/*
 * Member RTC and chatroom states default to initial (1), and each counts as present only when
 * joined.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberStates(val rtcState: Int = 1, val chatroomState: Int = 1) {

    val isInRtcChannel
        get() = rtcState == MemberStatesFlag.joined

    val isInChatroom
        get() = chatroomState == MemberStatesFlag.joined

}
