/*
 * Wraps a howling-detection flag and hands it to a room listener's howling callback each time the
 * event is invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

/** Event for audio howling detection */
internal class AudioHasHowlingEvent(private val flag: Boolean) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onAudioHasHowling(flag)
  }
}
