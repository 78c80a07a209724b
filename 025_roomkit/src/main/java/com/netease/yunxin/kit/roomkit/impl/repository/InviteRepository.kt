/*
 * Declares a room's invitation and call endpoints as a Retrofit service, plus the suspend methods
 * that wrap them. The nested service holds the raw HTTP shape. Every call is a JSON POST that
 * takes the room id and an authorization header map. The SIP-style routes also carry the app key
 * in the path, while the in-app routes do not. The outer methods take only room and user ids, so
 * whatever implements them must supply the app key, the headers and the body maps.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.model.NERoomSystemDevice
import com.netease.yunxin.kit.roomkit.impl.NERoomSIPCallInfo
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface InviteRepository : RetrofitRepository<InviteRepository.RetrofitInviteService> {
  /**
   * Hands RetrofitRepository the class of the nested service interface, which ties the generic
   * parameter to the actual endpoint declarations.
   */
  override val serviceType get() = RetrofitInviteService::class.java

  /**
   * Path values fill the braces in each route, and body maps are serialized as the JSON request
   * body. Routes without appKey rely on the room id and the headers alone.
   */
  @JvmSuppressWildcards
  interface RetrofitInviteService {
    /**
     * 呼叫到电话。
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("scene/apps/{appKey}/v1/{roomUuid}/sip-invite-phone")
    suspend fun callByNumber(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomId: String,
        @Body body: Map<String, Any>
    ): NEResult<NERoomSIPCallInfo>

    /**
     * 批量邀请用户（SIP账号）。
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("scene/apps/{appKey}/v1/{roomUuid}/batch-sip-invite")
    suspend fun callByUserUuids(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String?>,
        @Path("roomUuid") roomId: String,
        @Body body: Map<String?, Any?>
    ): NEResult<Unit>

    /**
     * 批量邀请用户（应用内）。
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("scene/apps/v1/{roomUuid}/invite-in-app-batch")
    suspend fun appCallByUserUuids(
        @HeaderMap authorization: Map<String, String?>,
        @Path("roomUuid") roomId: String,
        @Body body: Map<String?, Any?>
    ): NEResult<Unit>

    /**
     * 邀请用户（SIP账号）。
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("scene/apps/{appKey}/v1/{roomUuid}/sip-invite-user/{userUuid}")
    suspend fun callByUserUuid(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String?>,
        @Path("roomUuid") roomId: String,
        @Path("userUuid") userUuid: String
    ): NEResult<Unit>

    /**
     * 邀请用户（应用内）。
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("scene/apps/v1/{roomUuid}/app-invite-user/{userUuid}")
    suspend fun appCallByUserUuid(
        @HeaderMap authorization: Map<String, String?>,
        @Path("roomUuid") roomId: String,
        @Path("userUuid") userUuid: String
    ): NEResult<Unit>

    /**
     * 移除邀请。
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("scene/apps/{appKey}/v1/{roomUuid}/remove-invite/{userUuid}")
    suspend fun removeCall(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String?>,
        @Path("roomUuid") roomId: String,
        @Path("userUuid") userUuid: String
    ): NEResult<Unit>

    /**
     * 取消邀请用户（SIP账号）。
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("scene/apps/{appKey}/v1/{roomUuid}/cancel-sip-invite/{userUuid}")
    suspend fun cancelCall(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String?>,
        @Path("roomUuid") roomId: String,
        @Path("userUuid") userUuid: String
    ): NEResult<Unit>

    /**
     * 取消邀请用户（应用内）。
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("scene/apps/v1/{roomUuid}/cancel-invite/{userUuid}")
    suspend fun appCancelCall(
        @HeaderMap authorization: Map<String, String?>,
        @Path("roomUuid") roomId: String,
        @Path("userUuid") userUuid: String
    ): NEResult<Unit>

    /**
     * 挂断呼叫。
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("scene/apps/{appKey}/v1/{roomUuid}/hangup/{userUuid}")
    suspend fun hangUpCall(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String?>,
        @Path("roomUuid") roomId: String,
        @Path("userUuid") userUuid: String
    ): NEResult<Unit>

    /**
     * 拒绝邀请。
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("scene/apps/v1/{roomUuid}/reject-invitation")
    suspend fun rejectInvite(
        @HeaderMap authorization: Map<String, String?>,
        @Path("roomUuid") roomId: String
    ): NEResult<Unit>

    /**
     * 呼叫会议室设备话机。
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("scene/apps/v1/{roomUuid}/call-room-sys-device")
    suspend fun callOutRoomSystem(
        @HeaderMap authorization: Map<String, String?>,
        @Path("roomUuid") roomId: String,
        @Body body: Map<String?, Any?>
    ): NEResult<NERoomSIPCallInfo>
  }

  /**
   * Dials a phone number into the room and returns the resulting SIP call info. The country code
   * is passed apart from the number, and name may be null.
   */
  suspend fun callByNumber(
      roomUuid: String,
      phoneNumber: String,
      countryCode: String,
      name: String?,
  ): NEResult<NERoomSIPCallInfo>

  /**
   * Invites several users at once over SIP in one batch request, so a single result covers the
   * whole list.
   */
  suspend fun callByUserUuids(
      roomUuid: String,
      userUuids: List<String>,
  ): NEResult<Unit>

  /**
   * In-app counterpart of callByUserUuids, using the route without the app key.
   */
  suspend fun appCallByUserUuids(
      roomUuid: String,
      userUuids: List<String>,
  ): NEResult<Unit>

  /**
   * Invites one user over SIP, with the user id in the route path rather than in a body.
   */
  suspend fun callByUserUuid(
      roomUuid: String,
      userUuid: String,
  ): NEResult<Unit>

  suspend fun appCallByUserUuid(
      roomUuid: String,
      userUuid: String,
  ): NEResult<Unit>

  /**
   * Removes a pending invitation for one user; the service route for this carries the app key.
   */
  suspend fun removeCall(
      roomUuid: String,
      userUuid: String,
  ): NEResult<Unit>

  suspend fun appRemoveCall(
      roomUuid: String,
      userUuid: String,
  ): NEResult<Unit>

  /**
   * Cancels an outgoing SIP invitation to one user; appCancelCall is the in-app form.
   */
  suspend fun cancelCall(
      roomUuid: String,
      userUuid: String,
  ): NEResult<Unit>

  suspend fun appCancelCall(
      roomUuid: String,
      userUuid: String,
  ): NEResult<Unit>

  /**
   * Hangs up one user's call in the room, routed with the app key.
   */
  suspend fun hangUpCall(
      roomUuid: String,
      userUuid: String,
  ): NEResult<Unit>

  /**
   * Declines an invitation to the room. No user id is passed, so only the room id and the headers
   * identify the request.
   */
  suspend fun rejectInvite(roomUuid: String): NEResult<Unit>

  /**
   * Calls a room system device. Unlike the other per-user calls, it returns SIP call info, as
   * callByNumber does.
   */
  suspend fun callOutRoomSystem(
      roomUuid: String,
      device: NERoomSystemDevice,
  ): NEResult<NERoomSIPCallInfo>
}
