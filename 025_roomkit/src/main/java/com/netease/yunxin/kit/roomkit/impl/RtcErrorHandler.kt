/*
 * RTC error callback: codes 30206 and 30207 are ignored, and every other code shuts the room down
 * with END_OF_RTC and the code as text.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason

internal class RtcErrorHandler(private val roomContext: RoomContextImpl) : (Int) -> Unit {
    override fun invoke(code: Int) {
        when (code) {
            // these error codes don't end the room
            30206,
            30207 -> {
            }
            else -> roomContext.shutdown(NERoomEndReason.END_OF_RTC, code.toString())
        }
    }
}
