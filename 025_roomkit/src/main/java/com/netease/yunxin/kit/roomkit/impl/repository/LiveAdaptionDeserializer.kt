/*
 * Gson deserializer that turns an integer JSON value into the NERoomLiveStreamVideoScaleMode entry
 * with the same value.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode
import java.lang.reflect.Type

internal object LiveAdaptionDeserializer : JsonDeserializer<NERoomLiveStreamVideoScaleMode> {
  override fun deserialize(
      json: JsonElement?,
      typeOfT: Type?,
      context: JsonDeserializationContext?
  ): NERoomLiveStreamVideoScaleMode {
    // For example, 1 selects the entry whose value is 1; a number that no entry declares throws
    // IllegalArgumentException.
    val value = json?.asInt
    return NERoomLiveStreamVideoScaleMode.values().find { it.value == value }
        ?: throw IllegalArgumentException("Unknown NELiveLayout $value!")
  }
}
