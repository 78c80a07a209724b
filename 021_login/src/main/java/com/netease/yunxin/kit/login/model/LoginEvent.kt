/*
 * Serializable event pairing an EventType code with optional user info and a message.
 */
package com.netease.yunxin.kit.login.model

import java.io.Serializable

class LoginEvent(var eventType:Int, var userInfo: UserInfo?): Serializable {

    /**
     * 事件的消息
     */
    var msg:String? = null
}
