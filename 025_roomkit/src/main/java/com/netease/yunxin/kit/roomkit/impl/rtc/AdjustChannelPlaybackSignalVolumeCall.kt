/*
 * Sets the playback signal volume on a given sub-channel object and returns the SDK's result code;
 * AdjustChannelPlaybackSignalVolumeAction hands it to the controller's sub-channel dispatcher.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.channel.NERtcChannel

/** Call for adjusting channel playback signal volume on channel */
internal class AdjustChannelPlaybackSignalVolumeCall(private val volume: Int) : (NERtcChannel) -> Int {
  override fun invoke(channel: NERtcChannel): Int {
    return channel.adjustChannelPlaybackSignalVolume(volume)
  }
}
