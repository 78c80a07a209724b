/*
 * Keeps a joined user's uid and join extra info, and delivers both to the supplied
 * NERtcCallbackEx's onUserJoined each time it is invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo

private class UserJoinedAction(
    private val uid: Long, private val info: NERtcUserJoinExtraInfo
) : Function1<NERtcCallbackEx, Unit> {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onUserJoined(uid, info)
    }
}
