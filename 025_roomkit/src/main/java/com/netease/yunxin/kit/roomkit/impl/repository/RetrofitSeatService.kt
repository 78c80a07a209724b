/*
 * Declares the Retrofit calls for a room's seats: setting up and tearing down the seat set,
 * switching seat states, reading the seat list, a sync snapshot and the application and invitation
 * lists, running user, host and manager actions, and moving to another seat index. Every call
 * builds its path from the appKey and roomUuid path parameters and sends the caller's header map.
 * Each method is a suspend function whose payload comes back wrapped in NEResult, with Unit where
 * the server returns no data. The paths have no leading slash, so Retrofit resolves them against
 * the full base URL, path included.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.AppointSeatManagerRequest
import com.netease.yunxin.kit.roomkit.impl.model.ChangeSeatStateRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateSeatRequest
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteHostSeatActionRequest
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteUserSeatActionRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.SeatInfo
import com.netease.yunxin.kit.roomkit.impl.model.SeatInvitationItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatRequestItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatSyncItem

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RetrofitSeatService {

    /**
     * POSTs the CreateSeatRequest to seat/init. Only success or failure is reported back, since
     * the result type is NEResult<Unit>.
     */
    @POST("scene/apps/{appKey}/v2/rooms/{roomUuid}/seat/init")
    suspend fun createSeats(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request: CreateSeatRequest
    ): NEResult<Unit>

    /**
     * Sends no body, so the roomUuid in the path is the only thing that picks the seats this acts
     * on.
     */
    @POST("scene/apps/{appKey}/v2/rooms/{roomUuid}/seat/destroy")
    suspend fun destroySeats(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String
    ): NEResult<Unit>

    @POST("scene/apps/{appKey}/v2/rooms/{roomUuid}/seat/switch")
    suspend fun changeSeatsState(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request: ChangeSeatStateRequest
    ): NEResult<Unit>

    /**
     * Returns a SeatInfo from seat/seatList. syncSeat below uses a different path and returns a
     * SeatSyncItem instead.
     */
    @GET("scene/apps/{appKey}/v2/rooms/{roomUuid}/seat/seatList")
    suspend fun getSeatInfo(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String
    ): NEResult<SeatInfo>

    @GET("scene/apps/{appKey}/v2/rooms/{roomUuid}/seat/sync")
    suspend fun syncSeat(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String
    ): NEResult<SeatSyncItem>

    /**
     * The list comes back as a MutableList, so a caller that edits it in place changes the
     * instance it was given.
     */
    @GET("scene/apps/{appKey}/v2/rooms/{roomUuid}/seat/applyList")
    suspend fun getSeatRequestList(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String
    ): NEResult<MutableList<SeatRequestItem>>

    @GET("scene/apps/{appKey}/v2/rooms/{roomUuid}/seat/pickUpList")
    suspend fun getSeatInvitationList(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String
    ): NEResult<MutableList<SeatInvitationItem>>

    /**
     * Shares its shape with executeHostAction. Only the user or host path segment and the request
     * type differ, so the wrong request type cannot reach the wrong path.
     */
    @POST("scene/apps/{appKey}/v2/rooms/{roomUuid}/seat/user/action")
    suspend fun executeUserAction(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request: ExecuteUserSeatActionRequest
    ): NEResult<Unit>

    @POST("scene/apps/{appKey}/v2/rooms/{roomUuid}/seat/host/action")
    suspend fun executeHostAction(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request: ExecuteHostSeatActionRequest
    ): NEResult<Unit>

    @POST("scene/apps/{appKey}/v2/rooms/{roomUuid}/seat/manager/switch")
    suspend fun appointManager(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request: AppointSeatManagerRequest
    ): NEResult<Unit>

    /**
     * The Int is written into the {seatIndex} segment as its decimal string, so a targetSeatIndex
     * of 3 gives change-seat/3. Unlike the other calls, this path has no seat/ segment and the
     * request has no body.
     */
    @POST("scene/apps/{appKey}/v2/rooms/{roomUuid}/change-seat/{seatIndex}")
    suspend fun changeSeatIndex(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Path("seatIndex") targetSeatIndex: Int
    ): NEResult<Unit>
}
