package com.netease.yunxin.kit.login.network

import com.google.gson.JsonObject
import com.netease.yunxin.kit.login.model.UserInfo
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 登录相关interface用来定义网络请求的接口。每个方法都是一个网络请求，通过注解来指定请求的方法、路径、参数等。
 */
@JvmSuppressWildcards // Map<String, Any> would reach Retrofit as Map<String, ?>, which it refuses
interface LoginApi {

    /**
     * 请求发送手机验证码
     */
    @POST("userCenter/v1/auth/sendLoginSmsCode")
    suspend fun sendLoginSmsCode(@Body params: Map<String, Any>): Response<JsonObject>

    /**
     * 请求发送邮箱验证码
     */
    @POST("/userCenter/v1/auth/email/sendLoginEmailCode")
    suspend fun sendLoginEmailCode(@Body params: Map<String, Any>): Response<JsonObject>

    /**
     * 请求手机验证码登录
     */
    @POST("/userCenter/v1/auth/loginRegisterByCode")
    suspend fun loginRegisterByCode(@Body params: Map<String, Any>): Response<UserInfo>

    /**
     * 请求邮箱密码登录
     */
    @POST("/userCenter/v1/auth/email/login")
    suspend fun loginByEmail(@Body params: Map<String, Any>): Response<UserInfo>

    /**
     * 请求邮箱密码注册
     */
    @POST("/userCenter/v1/auth/email/register")
    suspend fun registerByEmail(@Body params: Map<String, Any>): Response<UserInfo>

    /**
     * 请求邮箱重置密码
     */
    @POST("/userCenter/v1/auth/email/resetPassword")
    suspend fun resetPasswordByEmail(@Body params: Map<String, Any>): Response<Boolean>

    /**
     * 请求token登录
     */
    @POST("/userCenter/v1/auth/loginByToken")
    suspend fun loginByToken(@Body params: Map<String, Any>): Response<UserInfo>
}
