/*
 * Integer codes for how a user got a seat; negative means invalid.
 */
package com.netease.yunxin.kit.roomkit.api.service

object NESeatOnSeatType {
    /**
     * 无效值
     */
    const val INVALID = -1

    /**
     * 上麦申请
     */
    const val REQUEST = 0

    /**
     * 上麦邀请
     */
    const val INVITATION = 1
}
