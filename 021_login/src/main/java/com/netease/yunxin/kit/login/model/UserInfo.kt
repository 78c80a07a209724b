/*
 * Holds an account's login and IM credentials plus profile fields, all as nullable strings. It
 * converts to and from JSONObject, with each key named after its property, so toJson output can be
 * read back by fromJson. It is Serializable so a whole instance can be passed as one value.
 */
package com.netease.yunxin.kit.login.model

import java.io.Serializable
import org.json.JSONObject

/**
 * 用户云信的登录信息
 *
 */
class UserInfo(
    var user:String? = null, // 用户的账号信息
    var accessToken: String? = null, // 网易云信账号登录的token
    var imAccid: String? = null,       // 云信的accid
    var imToken:String? = null,   // im登录需要的 imToken
    var avatar: String? = null,   // 头像
    var avRoomUid: String? = null,      // uid
    var nickname: String? = null,      // 昵称
    var accountId: String? = null,          // 用户的账号id
) : Serializable {
    companion object {
        /**
         * A null param gives a UserInfo with every field null. Otherwise optString turns missing
         * keys into empty strings rather than null, so {"user":"a"} yields user "a" and nickname
         * "".
         */
        fun fromJson(param: JSONObject?): UserInfo {
            val userInfo = UserInfo()
            if (param != null) {
                userInfo.user = param.optString("user")
                userInfo.accessToken = param.optString("accessToken")
                userInfo.imAccid = param.optString("imAccid")
                userInfo.imToken = param.optString("imToken")
                userInfo.avatar = param.optString("avatar")
                userInfo.avRoomUid = param.optString("avRoomUid")
                userInfo.nickname = param.optString("nickname")
                userInfo.accountId = param.optString("accountId")
            }
            return userInfo
        }
    }

    fun getUserContact(): String? {
        return user
    }

    /**
     * JSONObject.put with a null value stores no key, so null fields are left out here and come
     * back as empty strings through fromJson.
     */
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("user", user)
        jsonObject.put("accessToken", accessToken)
        jsonObject.put("imAccid", imAccid)
        jsonObject.put("imToken", imToken)
        jsonObject.put("avatar", avatar)
        jsonObject.put("avRoomUid", avRoomUid)
        jsonObject.put("nickname", nickname)
        jsonObject.put("accountId", accountId)
        return jsonObject
    }
}
