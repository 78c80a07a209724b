/*
 * Gson deserializer that maps an integer JSON value to the NERoomLiveLayout entry whose value
 * equals it.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import java.lang.reflect.Type

internal object LiveLayoutDeserializer : JsonDeserializer<NERoomLiveLayout> {
  override fun deserialize(
      json: JsonElement?,
      typeOfT: Type?,
      context: JsonDeserializationContext?
  ): NERoomLiveLayout {
    val value = json?.asInt
    // values() is scanned in order and the first match wins. With no match, the read fails with
    // IllegalArgumentException rather than returning a default.
    return NERoomLiveLayout.values().find { it.value == value }
        ?: throw IllegalArgumentException("Unknown NELiveLayout $value!")
  }
}
