/*
 * Holds a local volume level and a voice activity flag, and forwards both to each callback it is
 * invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class LocalAudioVolumeNotifier(
    private val volume: Int,
    private val vadFlag: Boolean
) : (NERtcCallbackEx) -> Unit {
    override fun invoke(callback: NERtcCallbackEx) {
        callback.onLocalAudioVolumeIndication(volume, vadFlag)
    }
}
