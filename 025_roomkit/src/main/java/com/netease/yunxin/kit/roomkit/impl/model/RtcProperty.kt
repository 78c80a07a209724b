/*
 * The room's RTC property: when the RTC session started.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class RtcProperty(val startTime: Long)
