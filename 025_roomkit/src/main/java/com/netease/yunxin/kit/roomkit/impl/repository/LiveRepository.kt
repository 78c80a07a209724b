/*
 * Declares a room's live-stream endpoints: a Retrofit service with the raw routes, and suspend
 * methods that callers use with just the room id and request. Start uses PUT, update uses POST and
 * stop uses DELETE. Each is keyed by app key and room id and carries an authorization header map.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface LiveRepository : RetrofitRepository<LiveRepository.RetrofitLiveService> {
  override val serviceType: Class<RetrofitLiveService> get() = RetrofitLiveService::class.java

  interface RetrofitLiveService {
    @PUT("scene/apps/{appKey}/v1/{roomUuid}/live/start")
    suspend fun startLive(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String?>,
        @Path("roomUuid") roomId: String,
        @Body request: RoomLiveRequest
    ): NEResult<RoomLiveInfo>

    @DELETE("scene/apps/{appKey}/v1/{roomUuid}/live/end")
    suspend fun stopLive(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String?>,
        @Path("roomUuid") roomId: String
    ): NEResult<Unit>

    @POST("scene/apps/{appKey}/v1/{roomUuid}/live/update")
    suspend fun updateLive(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String?>,
        @Path("roomUuid") roomId: String,
        @Body request: RoomLiveRequest
    ): NEResult<RoomLiveInfo>
  }

  /**
   * Start and update both send a RoomLiveRequest and get back RoomLiveInfo, so the same request
   * type describes a new stream and a change to a running one.
   */
  suspend fun startLive(roomUuid: String, request: RoomLiveRequest): NEResult<RoomLiveInfo>

  /**
   * Stopping needs only the room id; the DELETE route carries no body.
   */
  suspend fun stopLive(roomUuid: String): NEResult<Unit>

  suspend fun updateLive(roomUuid: String, request: RoomLiveRequest): NEResult<RoomLiveInfo>
}
