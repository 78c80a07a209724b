/*
 * Stores per-user volume entries and a total volume, and passes the same array instance to each
 * NERtcCallbackEx it is invoked on, so all of them see one shared set of entries.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo

private class RemoteAudioVolumeIndicationAction(
    private val volumeArray: Array<NERtcAudioVolumeInfo>,
    private val totalVolume: Int
) : Function1<NERtcCallbackEx, Unit> {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onRemoteAudioVolumeIndication(volumeArray, totalVolume)
    }
}
