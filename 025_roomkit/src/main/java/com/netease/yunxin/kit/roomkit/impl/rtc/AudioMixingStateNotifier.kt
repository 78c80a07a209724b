/*
 * Carries an audio mixing state reason and passes it to each callback the notifier is invoked
 * with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class AudioMixingStateNotifier(
    private val reason: Int
) : (NERtcCallbackEx) -> Unit {
    override fun invoke(callback: NERtcCallbackEx) {
        callback.onAudioMixingStateChanged(reason)
    }
}
