/*
 * Declares the Retrofit endpoints for signing a user in and checking a token. Each suspend call
 * returns the decoded NEResult body, and a non-2xx response is thrown as an exception rather than
 * returned.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface RetrofitAuthService {

    @POST
    suspend fun login(
        @Url url: String,
        @Header("user") userUuid: String,
        @Header("token") userToken: String,
        @Header("X-custom-traceid") traceId: String
    ): NEResult<AccountInfo>

    @POST
    suspend fun loginByIM(
        @Url url: String,
        @Header("user") userUuid: String,
        @Header("token") userToken: String,
        @Header("authType") authType: String,
        @Header("X-custom-traceid") traceId: String
    ): NEResult<AccountInfo>

    /**
     * Only the appKey, placed into the path, identifies the request; no user or token headers are
     * sent.
     */
    @POST("scene/apps/{appKey}/v1/anonymous/login")
    suspend fun anonymousLogin(@Path("appKey") appKey: String): NEResult<AccountInfo>

    @POST
    suspend fun loginByDynamicToken(
        @Url url: String,
        @Header("user") userUuid: String,
        @Header("token") userToken: String,
        @Header("authType") authType: String,
        @Header("X-custom-traceid") traceId: String
    ): NEResult<AccountInfo>

    @POST("scene/apps/{appKey}/v1/checkToken")
    suspend fun checkToken(
        @Path("appKey") appKey: String,
        @Header("user") userUuid: String,
        @Header("token") userToken: String,
        @Header("authType") authType: String,
    ): NEResult<Unit>
}
