/*
 * Extension helpers that copy a result's code, message, request id and cost time onto report
 * events and send them through RoomReporter, plus a mapping of room end reasons to camel-case
 * names. The JvmName annotation fixes the class name Java callers use for these top-level
 * functions.
 */
@file:JvmName("ConstantsKt")

package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter
import com.netease.yunxin.kit.xkitbase.report.ApiEvent
import com.netease.yunxin.kit.xkitbase.report.IntervalEvent
import com.netease.yunxin.kit.xkitbase.report.TimeConsumingOperation

/**
 * Only sets the result; the caller decides when to report the operation.
 */
internal fun TimeConsumingOperation.setResult(result: NEResult<*>) =
    setResult(result.code, result.msg, result.requestId, result.costMillis)

/**
 * Sets the result and reports in one step, so the event must hold everything else before this
 * call.
 */
internal fun IntervalEvent.reportWithResult(result: NEResult<*>) {
    setResult(result.code, result.msg, result.requestId, result.costMillis)
    RoomReporter.reportEvent(this)
}

/**
 * For results not wrapped in NEResult; only code and message are passed, with no request id or
 * cost time.
 */
internal fun IntervalEvent.reportWithResult(code: Int, message: String?) {
    setResult(code, message)
    RoomReporter.reportEvent(this)
}

/**
 * ApiEvent is given just code and message, so the result's request id and cost time are dropped
 * here.
 */
internal fun ApiEvent.setResult(result: NEResult<*>) = setResult(result.code, result.msg)

/**
 * The when has no else branch, so a new NERoomEndReason value fails to compile until it is mapped
 * here; for example KICK_OUT gives "kickOut".
 */
internal val NERoomEndReason.camelCaseName: String
    get() = when (this) {
        NERoomEndReason.LEAVE_BY_SELF -> "leaveBySelf"
        NERoomEndReason.SYNC_DATA_ERROR -> "syncDataError"
        NERoomEndReason.KICK_BY_SELF -> "kickBySelf"
        NERoomEndReason.KICK_BY_OTHER_DEVICE -> "kickByOtherDevice"
        NERoomEndReason.KICK_OUT -> "kickOut"
        NERoomEndReason.CLOSE_BY_MEMBER -> "closeByMember"
        NERoomEndReason.END_OF_LIFE -> "endOfLife"
        NERoomEndReason.END_OF_RTC -> "endOfRtc"
        NERoomEndReason.ALL_MEMBERS_OUT -> "allMembersOut"
        NERoomEndReason.CLOSE_BY_BACKEND -> "closeByBackend"
        NERoomEndReason.LOGIN_STATE_ERROR -> "loginStateError"
        NERoomEndReason.CLOSE_ON_CONNECTOR_SESSION_TIMEOUT -> "closeOnConnectorSessionTimeout"
        NERoomEndReason.UNKNOWN -> "unknown"
    }
