/*
 * Declares the suspend calls for audio and video: fetching RTC tokens, joining and leaving a
 * room's RTC channel, and starting or stopping media relay between rooms. The nested
 * RetrofitRtcService holds the Retrofit HTTP endpoints behind these calls. The outer methods take
 * plain ids and lists, while the endpoints also need a header map on every call, an appKey path
 * segment for token, join and leave, and a MediaRelayRequest body for relay. Token lookup takes a
 * list of channel names, but the endpoint sends one channelNames query string and returns
 * GetRtcTokenResponse, so implementations must convert both ways.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 音视频相关的服务端api请求类
 */
internal interface RtcRepository : RetrofitRepository<RtcRepository.RetrofitRtcService> {

    /**
     * Supplies the nested RetrofitRtcService class, the same type passed to RetrofitRepository, as
     * an interface default, so implementations need not override it.
     */
    override val serviceType: Class<RetrofitRtcService> get() {
        return RetrofitRtcService::class.java
    }

    /**
     * 获取音视频token
     */
    suspend fun getRtcToken(roomArchiveId:String, channelNames: List<String>): NEResult<List<String>?>

    /**
     * 加入音视频频道
     */
    suspend fun joinRtcChannel(roomUuid:String): NEResult<String>
    /**
     * 离开音视频频道
     */
    suspend fun leaveRtcChannel(roomUuid:String): NEResult<Unit>

    /**
     * 开始频道间转推流
     */
    suspend fun startMediaRelay(
        currentRoomUuid: String,
        relayRoomUuids: List<String>
    ): NEResult<MediaRelayResponse>

    /**
     * 停止频道间转推流
     */
    suspend fun stopMediaRelay(
        currentRoomUuid: String,
        relayRoomUuids: List<String>?
    ): NEResult<Unit>

    /**
     * 音视频相关的Retrofit服务端接口
     */
    interface RetrofitRtcService {
        /**
         * 获取音视频token
         */
        @GET("scene/apps/{appKey}/v2/rtc-tokens")
        suspend fun getRtcToken(@Path("appKey") appKey: String,
                                @HeaderMap authorization: Map<String, String?>,
                                @Query("roomArchiveId") roomArchiveId: String,
                                @Query("channelNames") channelNames: String): NEResult<GetRtcTokenResponse>

        /**
         * 加入音视频频道
         */
        @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/joinRtc")
        suspend fun joinRtcChannel(@Path("appKey") appKey: String,
                                   @HeaderMap authorization: Map<String, String?>,
                                   @Path("roomUuid") roomId: String): NEResult<String>

        /**
         * 离开音视频频道
         */
        @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/leaveRtc")
        suspend fun leaveRtcChannel(@Path("appKey") appKey: String,
                                    @HeaderMap authorization: Map<String,String?>,
                                    @Path("roomUuid") roomId: String): NEResult<Unit>

        /**
         * 开始频道间转推流
         */
        @POST("scene/apps/v1/rooms/{roomUuid}/startRelay")
        suspend fun startChannelMediaRelay(@HeaderMap authorization: Map<String, String?>,
                                           @Path("roomUuid") roomId: String,
                                           @Body request: MediaRelayRequest): NEResult<MediaRelayResponse>

        /**
         * 停止频道间转推流
         */
        @POST("scene/apps/v1/rooms/{roomUuid}/stopRelay")
        suspend fun stopChannelMediaRelay(@HeaderMap authorization:Map<String, String?>,
                                          @Path("roomUuid") roomId: String,
                                          @Body request: MediaRelayRequest): NEResult<Unit>
    }
}
