/*
 * Gson adapter that writes enum constants as JSON integers using the given constant-to-number map,
 * and writes or returns null wherever no mapping exists.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntValueEnumTypeAdapter<T : Enum<T>>(private val bindings: Map<T, Int>) :
  TypeAdapter<T>() {

  override fun read(reader: JsonReader): T? {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull()
      return null
    }
    val value = reader.nextInt()
    // The lookup scans the map in reverse: if two constants share a number, the first entry
    // iterated wins, and a number with no match reads as null.
    bindings.entries.forEach {
      if (it.value == value) {
        return it.key
      }
    }
    return null
  }

  override fun write(writer: JsonWriter, value: T?) {
    if (value == null || bindings[value] == null) {
      writer.nullValue()
      return
    }
    writer.value(bindings[value])
  }
}
