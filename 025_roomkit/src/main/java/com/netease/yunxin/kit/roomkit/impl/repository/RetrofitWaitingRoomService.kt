/*
 * Declares Retrofit PATCH and GET calls for a room's waiting room. They turn it on or off at
 * entry, move members in, admit or remove one or all members, rename a waiting member, page
 * through the member list, list hosts and co-hosts, and sync the caller's own state. All of them
 * use the v1 room path with appKey and roomUuid path parameters plus the caller's header map.
 * State changes return NEResult<Unit>, while reads return typed payloads.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomManager

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

internal interface RetrofitWaitingRoomService {
    /**
     * Sends no body, whereas disableWaitingRoomOnEntry below must carry a
     * DisableWaitingRoomOnEntryRequest.
     */
    @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/open-waiting-room")
    suspend fun enableWaitingRoomOnEntry(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String
    ): NEResult<Unit>

    @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/close-waiting-room")
    suspend fun disableWaitingRoomOnEntry(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request:DisableWaitingRoomOnEntryRequest
    ): NEResult<Unit>

    @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/move-to-waiting-room")
    suspend fun putInWaitingRoom(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request:UserActionRequest
    ): NEResult<Unit>

    @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/waiting-room/permit")
    suspend fun admitMember(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request :AdmitMemberRequest
    ) : NEResult<Unit>

    /**
     * Takes no body, unlike expelAllMembers, which needs an ExpelAllMembersRequest.
     */
    @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/waiting-room/permit-all")
    suspend fun admitAllMembers(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
    ) : NEResult<Unit>

    @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/remove-from-waiting-room")
    suspend fun expelMember(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request:ExpelMemberRequest
    ) : NEResult<Unit>

    @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/waiting-room/remove-all")
    suspend fun expelAllMembers(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request:ExpelAllMembersRequest
    ) :NEResult<Unit>

    @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/waiting-room-member-name")
    suspend fun changeMemberName(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request:ChangeMemberNameRequest
    ) :NEResult<Unit>

    /**
     * Sends timestamp as the joinTime query parameter along with pageSize and asc. Booleans are
     * written as text, so 0, 20 and true give ?joinTime=0&pageSize=20&asc=true.
     */
    @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/waiting-room-members")
    suspend fun getMemberList(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Query("joinTime") timestamp:Long,
        @Query("pageSize") pageSize:Int,
        @Query("asc") asc:Boolean
    ) : NEResult<GetMemberListResponse>

    /**
     * Returns a read-only List, unlike the MutableList results of the seat service.
     */
    @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/host-cohost-list")
    suspend fun getWaitingRoomManagerList(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
    ) : NEResult<List<WaitingRoomManager>>

    /**
     * A GET on sync-waiting-room that returns the caller's state as an ApiMyWaitingRoomState.
     */
    @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/sync-waiting-room")
    suspend fun getMyState(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
    ) : NEResult<ApiMyWaitingRoomState>
}
