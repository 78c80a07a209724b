package com.netease.yunxin.kit.corekit.im.custom

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import org.json.JSONObject

/** A kit's own message payload: its type and data travel as {"type":..,"data":{..}}. */
abstract class CustomAttachment(val type: Int) : MsgAttachment {
    protected abstract fun parseData(data: JSONObject?)

    protected abstract fun packData(): JSONObject?

    open fun getContent(): String? = null

    /** Reads the data part of json into this attachment. */
    fun fromJson(json: JSONObject) {
        parseData(json.optJSONObject("data"))
    }

    override fun toJson(send: Boolean): String {
        return JSONObject().put("type", type).put("data", packData()).toString()
    }
}
