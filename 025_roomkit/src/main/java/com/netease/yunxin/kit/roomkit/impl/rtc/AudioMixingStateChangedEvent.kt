/*
 * Carries an audio mixing reason code and delivers it to a room listener's mixing-state callback
 * when invoked with that listener.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

/** Event for audio mixing state changed */
internal class AudioMixingStateChangedEvent(private val reason: Int) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onAudioMixingStateChanged(reason)
  }
}
