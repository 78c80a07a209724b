/*
 * Declares how a chatroom message is recalled, together with the Retrofit service that carries the
 * request as an HTTP POST. The repository method takes the room, chatroom and message identifiers
 * plus the send time. Implementations add the app key and authorization headers, then call the
 * service.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RecallChatroomMessageRequest
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

internal interface NimRepository : RetrofitRepository<NimRepository.RetrofitNimService> {

    /**
     * Gives RetrofitRepository the nested RetrofitNimService class as the service type for this
     * repository.
     */
    override val serviceType: Class<RetrofitNimService>
        get() = RetrofitNimService::class.java

    /**
     * 撤回聊天室聊天消息
     * @param roomUuid 房间编号
     * @param chatroomId 聊天室编号
     * @param messageUuid 消息编号
     * @param messageTime 消息发送时间戳
     */
    suspend fun recallChatroomMessage(
        roomUuid: String,
        chatroomId: String?,
        messageUuid: String,
        messageTime: Long
    ): NEResult<Unit>

    /**
     * 接口定义
     */
    interface RetrofitNimService {
        /**
         * 撤回聊天室聊天消息
         * @param appKey 应用Key
         * @param authorization 授权信息
         * @param roomId 房间编号
         * @param chatroomId 聊天室编号
         * @param request 请求消息体
         */
        @POST("scene/apps/{appKey}/v2/rooms/{roomUuid}/chatrooms/{chatroomId}/recall")
        suspend fun recallChatroomMessage(
            @Path("appKey") appKey: String,
            @HeaderMap authorization: Map<String, String>,
            @Path("roomUuid") roomId: String,
            @Path("chatroomId") chatroomId: String?,
            @Body request: RecallChatroomMessageRequest
        ): NEResult<Unit>
    }
}
