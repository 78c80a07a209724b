/*
 * Adapts the RTC SDK's per-channel callbacks for one sub channel into controller actions, tagging
 * each with the sub channel's name. Join results are converted and passed to the controller. A
 * successful leave drops and releases the controller's record of the channel. Local volume,
 * disconnects and errors become room listener events, and remote volumes go to the controller's
 * shared handler.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/** Callback adapter for sub channel */
internal class SubChannelCallback(private val channel: String, private val controller: RtcControllerImpl) : ChannelCallbackAdapter() {
  override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
    RoomLog.i(
      "RtcControllerImpl",
      "onJoinSubChannel: channel=$channel, result=$result, channelId=$channelId, elapsed=$elapsed"
    )
    // The raw SDK result is converted with convertToNERtcErrorCode before the controller reports
    // the join result for this channel.
    controller.notifyRtcSubChannelJoinResult(channel, controller.convertToNERtcErrorCode(result))
  }

  override fun onLeaveChannel(result: Int) {
    RoomLog.i("RtcControllerImpl", "onLeaveSubChannel: channel=$channel, result=$result")
    // Only a zero result removes the entry from myRtcSubChannels and releases its instance; on any
    // other result the entry and its instance stay, so the channel remains tracked after a failed
    // leave.
    if (result == 0) {
      controller.myRtcSubChannels.remove(channel)?.let { item -> item.instance?.release() }
    }
  }

  override fun onLocalAudioVolumeIndication(volume: Int, vadFlag: Boolean) {
    controller.roomListenerRegistry.notifyListeners(SubChannelLocalAudioVolumeEvent(channel, volume, vadFlag))
  }

  override fun onRemoteAudioVolumeIndication(volumeArray: Array<out NERtcAudioVolumeInfo>?, totalVolume: Int) {
    // Remote volumes share the controller's handler with other channels, and the channel name
    // tells that handler which channel the array belongs to.
    controller.handleRemoteAudioVolumeIndication(channel, volumeArray, totalVolume)
  }

  override fun onDisconnect(reason: Int) {
    // Disconnects and errors are logged at error level before listeners are notified; the error
    // log records only the channel, while the error code goes to listeners alone.
    controller.eventLogE("onRtcChannelDisconnect", "channel=$channel, reason=$reason")
    controller.roomListenerRegistry.notifyListeners(SubChannelDisconnectEvent(channel, reason))
  }

  override fun onError(code: Int) {
    controller.eventLogE("onRtcChannelError", "channel=$channel")
    controller.roomListenerRegistry.notifyListeners(SubChannelErrorEvent(channel, code))
  }
}
