/*
 * Request asking for the given number of seats to be created.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateSeatRequest(
    val seatCount:Int
)
