/*
 * Builds MemberProperties from a member's JSON object. It removes the reserved keys states, mute,
 * relay, _md and audioDisconnected and deserializes each one into its model type through the Gson
 * context. Whatever keys remain are read as extra properties shaped as value and time. The
 * removals change the incoming JsonObject, and all of them must happen before the extras are
 * gathered, or the reserved keys would also be scanned as extras. Input that is missing or is not
 * an object gives default states and mute objects.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.netease.yunxin.kit.roomkit.impl.model.AudioDisconnectedInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberMuteState
import com.netease.yunxin.kit.roomkit.impl.model.MemberProperties
import com.netease.yunxin.kit.roomkit.impl.model.MemberRelayInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberStates
import com.netease.yunxin.kit.roomkit.impl.model.MultiDeviceInfo
import com.netease.yunxin.kit.roomkit.impl.model.NERoomPropertyValue
import java.lang.reflect.Type

internal object MemberPropertiesDeserializer : JsonDeserializer<MemberProperties> {
  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext
  ): MemberProperties {
    // Null, a primitive or an array all go to the default branch below.
    return if (json != null && json.isJsonObject) {
      val props = json.asJsonObject
      val memberStates =
        context.deserialize<MemberStates>(props.remove("states"), MemberStates::class.java)
      val memberMuteStates =
        context.deserialize<MemberMuteState>(props.remove("mute"), MemberMuteState::class.java)
      val memberRelayInfo =
        context.deserialize<MemberRelayInfo>(props.remove("relay"), MemberRelayInfo::class.java)
      val multiDevices = mutableMapOf<String, MultiDeviceInfo>()
      // The _md object maps each device key to its MultiDeviceInfo; when _md is absent or is not
      // an object, multiDevices stays an empty map.
      val multiDeviceInfo = props.remove("_md")
      if (multiDeviceInfo != null && multiDeviceInfo.isJsonObject) {
        val multiDeviceProps = multiDeviceInfo.asJsonObject
        for (entry in multiDeviceProps.entrySet()) {
          multiDevices[entry.key] =
            context.deserialize<MultiDeviceInfo>(entry.value, MultiDeviceInfo::class.java)
        }
      }

      val audioDisconnectedInfo =
        context.deserialize<AudioDisconnectedInfo>(
          props.remove("audioDisconnected"),
          AudioDisconnectedInfo::class.java
        )

      // The remaining entries are extra properties of the form {"value": ..., "time": ...}
      val properties = buildMap {
        for (entry in props.entrySet()) {
          val jsonObject =
            if (entry.value.isJsonObject) {
              entry.value.asJsonObject
            } else {
              null
            }
          val value = jsonObject?.get("value")
          // An entry is skipped if it is not an object, or if its value field is missing or not a
          // primitive. For example, {"hand":{"value":1,"time":20}} becomes hand with value "1" and
          // time 20, because asString renders the number as text.
          if (value is JsonPrimitive) {
            val time = entry.value.asJsonObject.get("time")
            put(
              entry.key,
              NERoomPropertyValue(
                value = value.asString,
                time = time.asLong,
              )
            )
          }
        }
      }
      MemberProperties(
        states = memberStates,
        mute = memberMuteStates,
        relayInfo = memberRelayInfo,
        extraProperties = properties,
        multiDevices = multiDevices,
        audioDisconnected = audioDisconnectedInfo
      )
    } else {
      MemberProperties(
        states = MemberStates(),
        mute = MemberMuteState()
      )
    }
  }
}
