/*
 * Converts a room-properties JSON object into a RoomProperties model for Gson. Each known section
 * key is taken out of the object and decoded through the Gson context into its typed model. A
 * section that is missing or fails to decode becomes null instead of failing the whole result. The
 * keys that remain are then scanned into a generic map of string values with timestamps.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.model.AnnotationProperty
import com.netease.yunxin.kit.roomkit.impl.model.ChatroomProperty
import com.netease.yunxin.kit.roomkit.impl.model.MuteProperty
import com.netease.yunxin.kit.roomkit.impl.model.NERoomPropertyValue
import com.netease.yunxin.kit.roomkit.impl.model.RecordProperty
import com.netease.yunxin.kit.roomkit.impl.model.RoomProfileProperty
import com.netease.yunxin.kit.roomkit.impl.model.RoomProperties
import com.netease.yunxin.kit.roomkit.impl.model.RoomSeatProperty
import com.netease.yunxin.kit.roomkit.impl.model.RtcProperty
import com.netease.yunxin.kit.roomkit.impl.model.SipCidProperty
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomProperty
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardProperty
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardSharingUuidProperty
import java.lang.reflect.Type

internal object RoomPropertiesDeserializer : JsonDeserializer<RoomProperties> {

  // Decodes the element into T, yielding null when it is absent or fails to decode.
  private inline fun <reified T> JsonDeserializationContext.jsonDecode(json: JsonElement?): T? {
    if (json == null) return null
    // runCatching absorbs any exception from the nested decode, so one malformed section leaves
    // only its own field null.
    return runCatching { deserialize<T>(json, T::class.java as Type) }.getOrNull()
  }

  override fun deserialize(
      json: JsonElement?,
      typeOfT: Type?,
      context: JsonDeserializationContext
  ): RoomProperties {
    // A null element, JsonNull, an array or a primitive all skip this block and reach the default
    // at the end.
    if (json?.isJsonObject == true) {
      val jsonObj = json.asJsonObject

      // remove() changes the caller's tree, and it must run before the loop below so that the
      // named sections never show up in the others map.
      val chatroom = context.jsonDecode<ChatroomProperty>(jsonObj.remove("chatRoom"))
      val waitingRoom = context.jsonDecode<WaitingRoomProperty>(jsonObj.remove("waitingRoom"))
      val whiteboard = context.jsonDecode<WhiteboardProperty>(jsonObj.remove("whiteboard"))
      val annotation = context.jsonDecode<AnnotationProperty>(jsonObj.remove("annotation"))
      val live = context.jsonDecode<RoomLiveInfo>(jsonObj.remove("live"))
      val rtc = context.jsonDecode<RtcProperty>(jsonObj.remove("rtc"))
      val record = context.jsonDecode<RecordProperty>(jsonObj.remove("record"))
      val wbSharingUuid =
          context.jsonDecode<WhiteboardSharingUuidProperty>(jsonObj.remove("wbSharingUuid"))
      val sip = context.jsonDecode<SipCidProperty>(jsonObj.remove("sip"))
      val roomSeat = context.jsonDecode<RoomSeatProperty>(jsonObj.remove("roomSeat"))
      val roomProfile = context.jsonDecode<RoomProfileProperty>(jsonObj.remove("roomProfile"))
      val mute = context.jsonDecode<MuteProperty>(jsonObj.remove("mute"))
      // Remaining entries with a primitive "value" become generic properties.
      val others = buildMap {
        jsonObj.entrySet().forEach { entry ->
          val key = entry.key
          val value = entry.value

          // Only the object form counts: "mode": {"value": "on", "time": 5} yields key "mode" with
          // ("on", 5). A non-object entry, or one whose value is missing, JsonNull, an object or
          // an array, is dropped.
          val objValue = value.run { if (isJsonObject) asJsonObject["value"] else null }
          if (objValue is JsonPrimitive) {
            // A numeric or boolean value is kept as its string form, such as "1" or "true". A
            // missing time becomes 0L.
            put(
                key,
                NERoomPropertyValue(
                    objValue.asString, value.run { if (isJsonObject) asJsonObject["time"] else null }?.asLong ?: 0L))
          }
        }
      }

      return RoomProperties(
          chatroom = chatroom,
          waitingRoom = waitingRoom,
          whiteboard = whiteboard,
          annotation = annotation,
          live = live,
          rtc = rtc,
          record = record,
          wbSharingUuid = wbSharingUuid,
          extraProperties = others,
          mute = mute,
          sip = sip,
          roomSeat = roomSeat,
          roomProfile = roomProfile)
    }
    // Falls back to RoomProperties() with its default values.
    return RoomProperties()
  }
}
