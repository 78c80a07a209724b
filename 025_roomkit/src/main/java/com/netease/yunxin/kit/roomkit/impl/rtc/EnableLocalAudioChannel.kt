/*
 * Toggles local audio on the NERtcChannel it receives and returns that channel's result code.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.channel.NERtcChannel

internal class EnableLocalAudioChannel(
  private val enable: Boolean
) : (NERtcChannel) -> Int {
  override fun invoke(channel: NERtcChannel): Int = channel.enableLocalAudio(enable)
}
