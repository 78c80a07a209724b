/*
 * Toggles publishing of the given media type on the NERtcChannel it receives and returns that
 * channel's result code.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.channel.NERtcChannel

internal class EnableMediaPubChannel(
  private val mediaType: Int,
  private val enable: Boolean
) : (NERtcChannel) -> Int {
  override fun invoke(channel: NERtcChannel): Int = channel.enableMediaPub(mediaType, enable)
}
