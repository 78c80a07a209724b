/*
 * Supplies request authentication headers: the user token headers plus the app key, both read from
 * their providers each time authorization is accessed.
 */
package com.netease.yunxin.kit.roomkit.impl

/**
 * 认证信息提供者
 */
internal interface AuthorizationProvider {

    val appKeyProvider: AppKeyProvider

    val appKey: String
        get() = appKeyProvider.getAppKey()

    val userTokenHeadersProvider: UserTokenHeadersProvider

    val authorization: Map<String, String>
        get() = buildMap {
            putAll(
                userTokenHeadersProvider.getUserTokenHeaders()
            )
            // Put after the token headers, so any AppKey entry among them is replaced by this
            // value.
            put("AppKey", appKey)
        }

}
