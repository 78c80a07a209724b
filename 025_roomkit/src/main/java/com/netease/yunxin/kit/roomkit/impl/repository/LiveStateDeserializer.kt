/*
 * Converts a JSON integer into the NERoomLiveState whose value equals it, scanning the enum in
 * declaration order and throwing IllegalArgumentException when none matches.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import java.lang.reflect.Type

internal object LiveStateDeserializer : JsonDeserializer<NERoomLiveState> {
  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?
  ): NERoomLiveState {
    // A null element gives a null value here rather than throwing at this line.
    val value = json?.asInt
    for (state in NERoomLiveState.values()) {
      if (state.value == value) {
        return state
      }
    }
    throw IllegalArgumentException("Unknown NELiveLayout $value!")
  }
}
