/*
 * Gives names to the integer member states the server sends; RoomMember checks its raw state
 * against INVITING.
 */
package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 房间内的成员状态
 *
 * @property rawValue 状态值
 */
internal enum class RoomMemberState(val rawValue: Int) {

    UNKNOWN(0),

    /**
     * 处于房间中
     */
    IN_ROOM(1),

    /**
     * 处于rtc中
     */
    IN_RTC(2),

    /**
     * 离开房间
     */
    LEFT(3),

    /**
     * 正在呼叫中
     */
    INVITING(4);

    /**
     * Linear search over values(): 4 gives INVITING, while 7 or null gives UNKNOWN.
     */
    companion object {
        /**
         * 转换
         */
        fun fromRawValue(rawValue: Int?): RoomMemberState =
            values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
    }
}
