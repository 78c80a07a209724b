/*
 * Captures a user leave as a uid, a reason and optional extra info, and forwards all three to the
 * given NERtcCallbackEx when invoked, passing a null info through as null.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo

private class UserLeaveAction(
    private val uid: Long,
    private val reason: Int,
    private val info: NERtcUserLeaveExtraInfo?
) : Function1<NERtcCallbackEx, Unit> {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onUserLeave(
            uid,
            reason,
            info
        )
    }
}
