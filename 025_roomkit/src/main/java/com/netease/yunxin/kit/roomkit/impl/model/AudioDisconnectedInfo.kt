/*
 * Audio disconnect info; rtcUid is read from the JSON field "uid".
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class AudioDisconnectedInfo(
    val value: String,
    @SerializedName("uid")
    val rtcUid: Long?
) {
    /**
     * Returns rtcUid only when value is exactly "0"; any other value gives null.
     */
    val activeRtcUid: Long?
        get() = if (value == "0") rtcUid else null
}
