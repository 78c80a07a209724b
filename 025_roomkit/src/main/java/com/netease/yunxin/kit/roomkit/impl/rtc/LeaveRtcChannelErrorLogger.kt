/*
 * Error callback for leaving an RTC channel. It only writes the code and message to the error log.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/** 离开通道失败*/
internal object LeaveRtcChannelErrorLogger : (Int, String?) -> Unit {
    override fun invoke(code: Int, msg: String?) {
        RoomLog.e(
            "RtcControllerImpl",
            "leaveRtcChannel failed code:$code,msg:$msg"
        )
    }
}
