/*
 * Declares a Retrofit POST endpoint that fetches anti-leech info, suspending until the wrapped
 * result arrives.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface RetrofitWhiteboardService {
    @POST("scene/apps/v1/vod/refresh-url")
    suspend fun getAntiLeechInfo(
        @HeaderMap authorization: Map<String, String>,
        @Body request: GetAntiLeechInfoRequest
    ): NEResult<GetAntiLeechInfoResponse>
}
