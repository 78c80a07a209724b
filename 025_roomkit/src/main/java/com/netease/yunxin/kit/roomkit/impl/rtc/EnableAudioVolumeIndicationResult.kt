/*
 * Applies audio volume indication with the stored enable, interval and VAD flags to the
 * NERtcChannel it receives, returning that channel's result code.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.channel.NERtcChannel

internal class EnableAudioVolumeIndicationResult(
  private val enable: Boolean,
  private val interval: Int,
  private val enableVad: Boolean
) : (NERtcChannel) -> Int {
  override fun invoke(channel: NERtcChannel): Int =
    channel.enableAudioVolumeIndication(enable, interval, enableVad)
}
