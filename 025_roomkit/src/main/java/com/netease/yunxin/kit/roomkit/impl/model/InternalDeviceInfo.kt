/*
 * Per-device record: the RTC uid, client type and device id are fixed, and the connection and
 * media flags are changed in place.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NEClientType

data class InternalDeviceInfo(
  val rtcUid: Long,
  val clientType: NEClientType,
  val deviceId: String
) {

  /**
   * These flags sit outside the constructor, so the data class equals and hashCode compare only
   * rtcUid, clientType and deviceId.
   */
  var clientRtcState = false
  var serverRtcState = false
  var isAudioConnected = false
  var isAudioOn = false
  var isVideoOn = false
  var isSharingScreen = false
  var isSharingSystemAudio = false

  /**
   * True only when both the client and server RTC states are true.
   */
  val isConnected: Boolean
    get() = clientRtcState && serverRtcState
}
