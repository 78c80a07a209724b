/*
 * Compile-time integer constants for a seat's state, inlined at use sites; CLOSED is the only
 * negative value.
 */
package com.netease.yunxin.kit.roomkit.api.service

object NESeatItemStatus {
    /**
     * 麦位初始状态
     */
    const val INITIAL = 0

    /**
     * 等待上麦状态
     */
    const val WAITING = 1

    /**
     * 麦位已经被占状态
     */
    const val TAKEN = 2

    /**
     * 麦位上麦中过渡状态
     */
    const val ON_TAKEN = 3

    /**
     * 麦位关闭状态
     */
    const val CLOSED = -1
}
