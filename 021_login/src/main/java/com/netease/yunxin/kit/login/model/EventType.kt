/*
 * Integer codes for LoginEvent.eventType; only the error code is negative.
 */
package com.netease.yunxin.kit.login.model

object EventType {

    const val TYPE_ERROR = -1
    // 登录事件
    const val TYPE_LOGIN = 1
    // 退出事件
    const val TYPE_LOGOUT = 2
    // 更新
    const val TYPE_UPDATE = 3
    // IM 登录事件
    const val TYPE_LOGIN_IM = 4

}
