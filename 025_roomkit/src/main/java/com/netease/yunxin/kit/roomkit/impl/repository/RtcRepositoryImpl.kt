/*
 * Wraps RTC server calls in suspend functions that switch to Dispatchers.IO and return an
 * NEResult. getRtcToken also reshapes the token response into a list that follows the order of the
 * requested channel names.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Delegates the AuthorizationProvider members to the same provider that it exposes as a property.
 */
internal class RtcRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
    RtcRepository,
    AuthorizationProvider by authorizationProvider {

  override suspend fun getRtcToken(
      roomArchiveId: String,
      channelNames: List<String>
  ): NEResult<List<String>?> {
    return withContext(Dispatchers.IO) {
      // Channel names are sent as one string joined with ", ". For ["a","b"], a response where "a"
      // maps to {token=x} and "b" is absent gives ["x", ""]. Any entry that is present must be a
      // map, or the cast fails.
      remote
          .getRtcToken(
              appKey,
              authorization,
              roomArchiveId,
              channelNames.joinToString(),
          )
          .map { response ->
            // One token per requested channel, in order; empty when the response has none
            channelNames
                .map { cname ->
                  (response!!.tokens[cname] as Map<*, *>?)?.get("token")?.toString() ?: ""
                }
                .toList()
          }
    }
  }

  override suspend fun joinRtcChannel(roomUuid: String): NEResult<String> {
    return withContext(Dispatchers.IO) { remote.joinRtcChannel(appKey, authorization, roomUuid) }
  }

  override suspend fun leaveRtcChannel(roomUuid: String): NEResult<Unit> {
    return withContext(Dispatchers.IO) { remote.leaveRtcChannel(appKey, authorization, roomUuid) }
  }

  override suspend fun startMediaRelay(
      currentRoomUuid: String,
      relayRoomUuids: List<String>
  ): NEResult<MediaRelayResponse> {
    return withContext(Dispatchers.IO) {
      // Unlike the other calls, this sends authorization without appKey. The request body repeats
      // currentRoomUuid alongside the relay targets.
      remote.startChannelMediaRelay(
          authorization,
          currentRoomUuid,
          MediaRelayRequest(currentRoomUuid, relayRoomUuids)
      )
    }
  }

  override suspend fun stopMediaRelay(
      currentRoomUuid: String,
      relayRoomUuids: List<String>?
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // relayRoomUuids may be null and is put into the request unchanged.
      remote.stopChannelMediaRelay(
          authorization,
          currentRoomUuid,
          MediaRelayRequest(currentRoomUuid, relayRoomUuids)
      )
    }
  }
}
