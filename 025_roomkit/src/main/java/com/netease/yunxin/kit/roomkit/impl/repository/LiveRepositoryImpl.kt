/*
 * Runs the live-stream start, stop and update calls as suspend functions. Each one switches to the
 * IO dispatcher and passes the app key, the authorization, the room id and any request body to
 * remote, then returns remote's NEResult unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AppKeyProvider
import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.UserTokenHeadersProvider
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every AuthorizationProvider member is delegated to the constructor argument, which the class
 * also exposes as its overriding authorizationProvider property.
 */
internal class LiveRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
  LiveRepository, AuthorizationProvider by authorizationProvider {

  override suspend fun startLive(
    roomUuid: String,
    request: RoomLiveRequest
  ): NEResult<RoomLiveInfo> {
    return withContext(Dispatchers.IO) {
      remote.startLive(appKey, authorization, roomUuid, request)
    }
  }

  override suspend fun stopLive(roomUuid: String): NEResult<Unit> {
    return withContext(Dispatchers.IO) { remote.stopLive(appKey, authorization, roomUuid) }
  }

  override suspend fun updateLive(
    roomUuid: String,
    request: RoomLiveRequest
  ): NEResult<RoomLiveInfo> {
    return withContext(Dispatchers.IO) {
      remote.updateLive(appKey, authorization, roomUuid, request)
    }
  }
}
