/*
 * Declares the Retrofit endpoints for managing a room: its config and snapshots, creating, joining
 * and ending it, room and member properties and streams, roles, mutes, blacklists, cloud recording
 * and message history. Every method takes an authorization header map, and each entry in it
 * becomes a request header. Each suspend call yields the decoded NEResult body, and a non-2xx
 * response throws instead. Retrofit URL-encodes path values, so a roomUuid of a/b goes out as
 * a%2Fb and stays a single segment.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.model.NERoomRecordConfig
import com.netease.yunxin.kit.roomkit.impl.model.BlacklistMemberResult
import com.netease.yunxin.kit.roomkit.impl.model.BlockMemberRequest
import com.netease.yunxin.kit.roomkit.impl.model.ChangeMemberInfoRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.EnableMultiDeviceRequest
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResultV2
import com.netease.yunxin.kit.roomkit.impl.model.MuteMemberRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventsOrSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomMessagesResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomMuteRequest
import com.netease.yunxin.kit.roomkit.impl.model.RoomMyConnectedDeviceListResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomRecordResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.model.UpdateRoomInfoRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
internal interface RetrofitRoomService {

  @GET("scene/apps/{appKey}/v2/rooms/{roomUuid}/config")
  suspend fun fetchRoomTemplate(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String
  ): NEResult<RoomTemplateResult>

  @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/snapshot")
  suspend fun fetchRoomSnapshot(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String
  ): NEResult<RoomSnapshotResult>

  /**
   * Retrofit appends both ints as query parameters, so nextSequence 42 and trigger 1 give
   * ?nextId=42&trigger=1. The header map can come last because Retrofit binds arguments by their
   * annotations, not by position.
   */
  @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/sequence")
  suspend fun fetchRoomSnapshotIncremental(
      @Path("appKey") appKey: String,
      @Path("roomUuid") roomId: String,
      @Query("nextId") nextSequence: Int,
      @Query("trigger") trigger: Int,
      @HeaderMap authorization: Map<String, String>
  ): NEResult<RoomEventsOrSnapshotResult>

  /**
   * PUT to the room's own v2 path, so the caller chooses the roomUuid. The CreateRoomRequest is
   * serialised as the body by the configured converter.
   */
  @PUT("scene/apps/{appKey}/v2/rooms/{roomUuid}")
  suspend fun createRoom(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Body request: CreateRoomRequest
  ): NEResult<CreateRoomResult>

  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/entry")
  suspend fun joinRoom(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Body request: JoinRoomRequest
  ): NEResult<JoinRoomResult>

  /**
   * joinRoom and joinRoomV2 send the same JoinRoomRequest to the v1 and v2 entry paths and differ
   * only in the result type they decode.
   */
  @POST("scene/apps/{appKey}/v2/rooms/{roomUuid}/entry")
  suspend fun joinRoomV2(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Body request: JoinRoomRequest
  ): NEResult<JoinRoomResultV2>

  /**
   * This path has no appKey segment, unlike the other join calls, so only the roomUuid and the
   * header map pick out the target.
   */
  @POST("scene/apps/v1/{roomUuid}/entry-with-invitation")
  suspend fun joinRoomByInvite(
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Body request: JoinRoomRequest
  ): NEResult<JoinRoomResultV2>

  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/entryLive")
  suspend fun joinRoomAsObserver(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Body request: JoinRoomRequest
  ): NEResult<JoinRoomResult>

  /**
   * DELETE on the v2 room path with no body, so the roomUuid alone chooses the room to end.
   */
  @DELETE("scene/apps/{appKey}/v2/rooms/{roomUuid}")
  suspend fun endRoom(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String
  ): NEResult<Unit>

  /**
   * The property key becomes a path segment and is encoded like the other path values. The value
   * map is the body, and the entries of queries become query parameters. Retrofit rejects a null
   * query map, so queries must not be null.
   */
  @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/properties/{key}")
  suspend fun updateRoomProperty(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Path("key") key: String,
      @Body value: Map<String, Any>,
      @QueryMap queries: Map<String, String>?
  ): NEResult<Unit>

  @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/properties/{key}")
  suspend fun deleteRoomProperty(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Path("key") key: String
  ): NEResult<Unit>

  @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/properties/{key}")
  suspend fun updateMemberProperty(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Path("userUuid") userId: String,
      @Path("key") key: String,
      @Body value: Map<String, Any>
  ): NEResult<Unit>

  @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/properties/{key}")
  suspend fun deleteMemberProperty(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Path("userUuid") userId: String,
      @Path("key") key: String
  ): NEResult<Unit>

  /**
   * sequence is sent as the x-operation-number header, with its Int turned to text, so 7 becomes
   * x-operation-number: 7; the delete call below sends the same header. streamType fills the last
   * path segment, and the same non-null rule for queries applies here.
   */
  @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/streams/{streamType}")
  suspend fun updateMemberStream(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Header("x-operation-number") sequence: Int,
      @Path("roomUuid") roomId: String,
      @Path("userUuid") userId: String,
      @Path("streamType") streamType: String,
      @QueryMap queries: Map<String, String>?,
      @Body value: Map<String, Any>
  ): NEResult<Unit>

  @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/streams/{streamType}")
  suspend fun deleteMemberStream(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Header("x-operation-number") sequence: Int,
      @Path("roomUuid") roomId: String,
      @Path("userUuid") userId: String,
      @Path("streamType") streamType: String
  ): NEResult<Unit>

  @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}")
  suspend fun deleteMember(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Path("userUuid") userId: String,
      @Query("ban") toBlackList: Boolean,
      @Query("kickOtherDevices") kickOtherDevices: Boolean,
      @Query("rtcUid") rtcUid: Long?
  ): NEResult<Unit>

  @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}")
  suspend fun changeMemberInfo(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Path("userUuid") userId: String,
      @Body request: ChangeMemberInfoRequest
  ): NEResult<Unit>

  /**
   * Role changes travel as a free-form map body, so the keys in it are not checked at compile
   * time. The path addresses the room, not a single member.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/setRoleByOwner")
  suspend fun changeMembersRole(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Body request: Map<String, Any>
  ): NEResult<Unit>

  /**
   * The Kotlin parameter enable maps to the resign query parameter, so passing true sends
   * resign=true.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/handoverRole")
  suspend fun handOverMyRole(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Path("userUuid") userId: String,
      @Query("resign") enable: Boolean
  ): NEResult<Unit>

  @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/blacklist")
  suspend fun enableRoomBlacklist(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Query("enable") enable: Boolean
  ): NEResult<Unit>

  /**
   * Like the invitation join, this path has no appKey segment; EnableMultiDeviceRequest is sent as
   * the body.
   */
  @POST("scene/apps/v1/rooms/{roomUuid}/multiDevice")
  suspend fun enableMultiDevice(
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Body request: EnableMultiDeviceRequest
  ): NEResult<Unit>

  /**
   * POSTs to the v1 room path, whereas creating and ending use PUT and DELETE on the v2 room path.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}")
  suspend fun updateRoomInfo(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Body request: UpdateRoomInfoRequest
  ): NEResult<Unit>

  /**
   * mute and cancel_mute are separate PATCH endpoints that take the same RoomMuteRequest body, so
   * the path alone sets the direction.
   */
  @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/mute")
  suspend fun muteRoom(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Body request: RoomMuteRequest
  ): NEResult<Unit>

  @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/cancel_mute")
  suspend fun cancelMuteRoom(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Body request: RoomMuteRequest
  ): NEResult<Unit>

  /**
   * Member mutes address users/{userUuid}, not the members/ segment used by the property and
   * stream calls.
   */
  @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/users/{userUuid}/mute")
  suspend fun muteMember(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Path("userUuid") userUuid: String,
      @Body request: MuteMemberRequest
  ): NEResult<Unit>

  @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/users/{userUuid}/cancel_mute")
  suspend fun cancelMuteMember(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Path("userUuid") userUuid: String,
      @Body request: MuteMemberRequest
  ): NEResult<Unit>

  /**
   * add_blacklist and remove_blacklist take the same BlockMemberRequest body; the path alone
   * decides which action runs.
   */
  @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/add_blacklist")
  suspend fun blockMember(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Body request: BlockMemberRequest
  ): NEResult<Unit>

  @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/remove_blacklist")
  suspend fun unblockMember(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Body request: BlockMemberRequest
  ): NEResult<Unit>

  /**
   * Each entry in params becomes a query parameter through its toString. Retrofit rejects a null
   * key or value in a query map, so leave absent entries out rather than passing null.
   */
  @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/blacklist")
  suspend fun getBlacklist(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @QueryMap params: Map<String, Any?>
  ): NEResult<BlacklistMemberResult>

  @Headers("Content-Type: application/json;charset=utf-8")
  @POST("scene/apps/{appKey}/v2/rooms/{roomUuid}/record/state/{recordState}")
  suspend fun updateCloudRecordState(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Path("recordState") recordState: String
  ): NEResult<Unit>

  /**
   * Same endpoint as the overload above, except that the NERoomRecordConfig is serialised as the
   * body.
   */
  @Headers("Content-Type: application/json;charset=utf-8")
  @POST("scene/apps/{appKey}/v2/rooms/{roomUuid}/record/state/{recordState}")
  suspend fun updateCloudRecordState(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Path("recordState") recordState: String,
      @Body recordConfig: NERoomRecordConfig
  ): NEResult<Unit>

  /**
   * The list is keyed by roomArchiveId as a query parameter, not by a roomUuid in the path.
   */
  @GET("scene/apps/{appKey}/v2/rooms/record/list")
  suspend fun getRoomCloudRecordList(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Query("roomArchiveId") roomArchiveId: String,
  ): NEResult<RoomRecordResult>

  /**
   * limit, timeTag and isAsc all go out as query parameters, so 20, 0 and false give
   * limit=20&timeTag=0&isAsc=false next to roomArchiveId.
   */
  @GET("scene/apps/{appKey}/v2/rooms/get-chatroom-msg")
  suspend fun fetchHistoryMessages(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Query("roomArchiveId") roomArchiveId: String,
      @Query("limit") limit: Int,
      @Query("timeTag") timeTag: Long,
      @Query("isAsc") isAsc: Boolean
  ): NEResult<RoomMessagesResult>

  /**
   * The path has no appKey segment. A null roomUuid is left out of the query, so the request then
   * goes out with no roomUuid parameter at all.
   */
  @GET("scene/apps/v1/roomDevices")
  suspend fun getMyConnectedDeviceList(
      @HeaderMap authorization: Map<String, String>,
      @Query("roomUuid") roomUuid: String?
  ): NEResult<RoomMyConnectedDeviceListResult>
}
