/*
 * Auth type codes are kept as String constants, not Int, so compare them against string values.
 */
package com.netease.yunxin.kit.roomkit.impl.model

object AuthType {

    /**
     * NERoom 动态鉴权方式
     */
    const val NEROOM_DYNAMIC_AUTH_TYPE_VALUE = "1"

    /**
     * IM 静态鉴权方式
     */
    const val IM_STATIC_AUTH_TYPE_VALUE = "3"

    /**
     * IM 动态鉴权方式
     */
    const val IM_DYNAMIC_AUTH_TYPE_VALUE = "4"
}
