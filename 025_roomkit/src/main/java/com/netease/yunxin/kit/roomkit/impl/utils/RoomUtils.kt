/*
 * Builds chatroom tag values from a member role. One fixed role string maps to a tag equal to
 * itself, and every other role, null included, maps to a second fixed tag.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.text.TextUtils
import org.json.JSONArray

/**
 * 房间相关通用工具类
 */
object RoomUtils {

    fun getChatroomTags(role: String?): String {
        val chatroomTags = if (TextUtils.equals("2E57BC78A5854B26AD3C", role)) {
            JSONArray().apply { put("2E57BC78A5854B26AD3C") }
        } else {
            JSONArray().apply { put("ADA39917066A48989A77") }
        }
        return chatroomTags.toString()
    }

    /**
     * Makes the same choice as getChatroomTags, but returns a list instead of JSON array text.
     */
    fun getChatroomTagList(role: String?): List<String> = arrayListOf<String>().apply {
        if (TextUtils.equals("2E57BC78A5854B26AD3C", role)) {
            add("2E57BC78A5854B26AD3C")
        } else {
            add("ADA39917066A48989A77")
        }
    }

    /**
     * An expression that matches either of the two tags.
     */
    fun getChatroomNotifyTags() = " {\"tag\": \"2E57BC78A5854B26AD3C\"} or {\"tag\": \"ADA39917066A48989A77\"}"
}
