/*
 * Forwards the id of a finished audio effect to whichever callback the notifier is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class AudioEffectFinishedNotifier(
    private val effectId: Int
) : (NERtcCallbackEx) -> Unit {
    override fun invoke(callback: NERtcCallbackEx) {
        callback.onAudioEffectFinished(effectId)
    }
}
