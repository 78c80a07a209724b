/*
 * Models one stream's state as parsed with Gson: value is OPEN or CLOSE, and rtcUid is read from
 * the JSON key uid.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class StreamState(
    val value: Int = StreamStateValue.CLOSE,
    val time: Long = 0L,
    @SerializedName("uid")
    val rtcUid: Long?,
    val opNum: Long?
) {
    /**
     * 激活状态的流对应的RTC uid，如果流不是激活状态，返回null
     */
    val activeRtcUid: Long?
        get() = rtcUid.takeIf { _ -> value == StreamStateValue.OPEN }
}
