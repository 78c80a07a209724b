/*
 * Carries the selected audio device value and forwards it to any callback the notifier is invoked
 * with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class AudioDeviceChangedNotifier(
    private val selected: Int
) : (NERtcCallbackEx) -> Unit {
    override fun invoke(callback: NERtcCallbackEx) {
        callback.onAudioDeviceChanged(selected)
    }
}
