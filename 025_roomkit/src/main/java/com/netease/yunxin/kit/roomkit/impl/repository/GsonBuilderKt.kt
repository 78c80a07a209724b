/*
 * Deserializes a JSON element to T through the Gson context, returning null for null input or for
 * any deserialization failure.
 */
@file:JvmName("GsonBuilderKt")

package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

/** gson的反序列化扩展 */
inline fun <reified T> JsonDeserializationContext.jsonDecode(json: JsonElement?): T? {
  if (json == null) return null
  return runCatching { this.deserialize<T>(json, T::class.java) }.getOrNull()
}
