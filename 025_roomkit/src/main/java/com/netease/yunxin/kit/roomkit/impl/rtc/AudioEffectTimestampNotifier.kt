/*
 * Holds an effect value and its millisecond timestamp, and forwards both as a timestamp update to
 * each callback it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class AudioEffectTimestampNotifier(
    private val effect: Long,
    private val timeStampMS: Long
) : (NERtcCallbackEx) -> Unit {
    override fun invoke(callback: NERtcCallbackEx) {
        callback.onAudioEffectTimestampUpdate(effect, timeStampMS)
    }
}
