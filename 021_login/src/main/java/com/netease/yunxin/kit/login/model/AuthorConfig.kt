/*
 * Login authorisation settings: app key, two integer scopes, an optional debug flag, and a login
 * type that defaults to phone, and an optional server URL.
 */
package com.netease.yunxin.kit.login.model

import java.io.Serializable

/**
 * 登录授权登录配置参数
 * @param appKey app对应的appKey
 * @param debug 是否是debug模式
 */
class AuthorConfig(var appKey: String, var parentScope: Int, var scope: Int, var debug:Boolean? = false): Serializable {

    var loginType:LoginType = LoginType.PHONE

    /**
     * Base URL of the user-center server, ending in "/"; when null the kit uses its own.
     */
    var serverUrl: String? = null

}
