/*
 * Declares the Retrofit calls that post a message to one room member, to a whole room, or to a
 * user outside any room. Every call takes its credentials as a header map, and the request object
 * is serialised as the body.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitMessageService {

    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/send")
    @IgnoreReportHttpErrorEvent(ignoreCodes = [402])
    suspend fun sendMessageInRoom(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomId: String,
        @Path("userUuid") userUuid: String,
        @Body request: P2PMessageRequest
    ): NEResult<Unit>

    /**
     * Unlike the other two calls, this path has no user segment and its body is a
     * P2PBatchMessageRequest, so the room as a whole is addressed.
     */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/send")
    @IgnoreReportHttpErrorEvent(ignoreCodes = [402])
    suspend fun sendMessageToRoom(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomId: String,
        @Body request: P2PBatchMessageRequest
    ): NEResult<Unit>

    @POST("scene/apps/{appKey}/v1/{userUuid}/send")
    @IgnoreReportHttpErrorEvent(ignoreCodes = [402])
    suspend fun sendMessageOutRoom(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("userUuid") userUuid: String,
        @Body request: P2PMessageRequest
    ): NEResult<Unit>
}
