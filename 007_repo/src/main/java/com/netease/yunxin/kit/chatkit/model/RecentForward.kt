package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.coexist.sdk.v2.team.model.V2NIMTeam
import com.netease.yunxin.kit.corekit.coexist.im2.model.UserWithFriend
import org.json.JSONArray
import org.json.JSONObject

/**
 * A conversation a message was recently forwarded to, and when. Two entries are equal when they
 * name the same conversation. The friend or team is filled in when read back.
 */
class RecentForward(val sessionId: String, val sessionType: V2NIMConversationType) {
    var time: Long = System.currentTimeMillis()
    var friend: UserWithFriend? = null
    var team: V2NIMTeam? = null

    override fun equals(other: Any?): Boolean =
        other is RecentForward && other.sessionId == sessionId && other.sessionType == sessionType

    override fun hashCode(): Int = sessionId.hashCode() * 31 + sessionType.hashCode()

    companion object {
        @JvmStatic
        fun fromJsonArray(array: JSONArray): List<RecentForward> = (0 until array.length()).map {
            val json = array.getJSONObject(it)
            RecentForward(json.getString("sessionId"), V2NIMConversationType.valueOf(json.getString("sessionType")))
                .apply { time = json.optLong("time") }
        }

        @JvmStatic
        fun toJsonList(list: List<RecentForward>): JSONArray = JSONArray().apply {
            list.forEach {
                put(JSONObject().put("sessionId", it.sessionId).put("sessionType", it.sessionType.name).put("time", it.time))
            }
        }
    }
}
