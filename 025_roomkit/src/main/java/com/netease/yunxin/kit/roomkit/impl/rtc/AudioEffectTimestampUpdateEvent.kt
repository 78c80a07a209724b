/*
 * Captures an audio effect id and its playback position in milliseconds, then passes both
 * unchanged to each room listener it is applied to.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

/** Event for audio effect timestamp update */
internal class AudioEffectTimestampUpdateEvent(private val effectId: Long, private val timeStampMS: Long) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onAudioEffectTimestampUpdate(effectId, timeStampMS)
  }
}
