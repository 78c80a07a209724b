/*
 * Fetches the RTC join token list for one channel name through the controller's RTC service, keyed
 * by the room archive id.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal class JoinRtcChannelTokenFetcher(
    private val rtc: RtcControllerImpl,
    private val channelName: String
) {

    suspend operator fun invoke(): NEResult<List<String>?> {
        // The room archive id must already be set; if it is null, the !! here throws.
        return rtc.retrofitRtcService.getRtcToken(
            rtc.roomData.roomArchiveId!!,
            listOf(channelName)
        )
    }
}
