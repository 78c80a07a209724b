package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.model.NERoomIMAuthType

/**
 * 鉴权服务
 */
interface NEAuthService : NEBaseService {
    /**
     * 使用账号token登录
     */
    fun login(
        account: String,
        token: String,
        callback: NECallback<Unit>? = null,
    )

    /**
     * IM登录
     */
    fun loginByIM(
        account: String,
        staticToken: String,
        dynamicToken: String? = null,
        imAuthType: NERoomIMAuthType,
        callback: NECallback<Unit>? = null,
    )

    /**
     * 使用动态token登录
     */
    fun loginByDynamicToken(
        account: String,
        token: String,
        callback: NECallback<Unit>? = null,
    )

    /**
     * 使用动态token及鉴权类型登录
     */
    fun loginByDynamicToken(
        account: String,
        token: String,
        authType: String,
        callback: NECallback<Unit>? = null,
    )

    /**
     * 刷新token
     */
    fun renewToken(
        token: String,
        callback: NECallback<Unit>? = null,
    )

    /**
     * 登出
     */
    fun logout(callback: NECallback<Unit>? = null)

    /**
     * 添加鉴权事件监听器
     */
    fun addAuthListener(listener: NEAuthListener)

    /**
     * 移除鉴权事件监听器
     */
    fun removeAuthListener(listener: NEAuthListener)

    /**
     * 是否已经登录
     */
    fun isLoggedIn(): Boolean
}
