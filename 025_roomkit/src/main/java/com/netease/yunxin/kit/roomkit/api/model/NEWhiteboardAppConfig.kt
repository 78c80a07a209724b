/*
 * Holds three optional whiteboard app settings and turns them into a JSONObject.
 */
package com.netease.yunxin.kit.roomkit.api.model

import org.json.JSONException
import org.json.JSONObject

data class NEWhiteboardAppConfig(
  val nosAntiLeech: Boolean? = null,
  val nosAntiLeechExpire: Int? = null,
  val canvasBgColor: String? = null
) {
  fun toJson(): JSONObject {
    // putOpt skips null values, so only fields that are set appear in the result; with every field
    // null the object is empty.
    return JSONObject().apply {
      try {
        putOpt("nosAntiLeech", nosAntiLeech)
        putOpt("nosAntiLeechExpire", nosAntiLeechExpire)
        putOpt("canvasBgColor", canvasBgColor)
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    }
  }
}
