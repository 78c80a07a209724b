/*
 * Holds the id of a finished audio effect and reports it through the effect-finished callback of
 * each room listener it is applied to.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

/** Event for audio effect finished */
internal class AudioEffectFinishedEvent(private val effectId: Int) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onAudioEffectFinished(effectId)
  }
}
