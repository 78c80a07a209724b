/*
 * Packages a user id and SEI message so that invoking it with a NERtcCallbackEx calls onRecvSEIMsg
 * with those stored values.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class RecvSEIMsgAction(private val userID: Long, private val seiMsg: String) :
    Function1<NERtcCallbackEx, Unit> {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onRecvSEIMsg(
            userID,
            seiMsg
        )
    }
}
