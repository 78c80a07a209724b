/*
 * Integer switch for whether seat requests need review, as const values.
 */
package com.netease.yunxin.kit.roomkit.api.service

object NESeatRequestApprovalMode {
    /**
     * 无需审核
     */
    const val OFF = 0

    /**
     * 需要审核
     */
    const val ON = 1
}
