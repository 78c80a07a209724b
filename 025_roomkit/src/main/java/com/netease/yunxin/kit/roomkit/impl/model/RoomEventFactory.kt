/*
 * Builds a Gson instance with RoomEventDeserializer registered and uses it to parse raw event
 * strings into RoomEvent objects.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.repository.GsonBuilder

internal object RoomEventFactory {

  /**
   * This is created on first use; newBuilder copies the shared gson settings, so the shared
   * instance itself stays unchanged.
   */
  private val gson by lazy {
    GsonBuilder.gson
        .newBuilder()
        .registerTypeAdapter(RoomEvent::class.java, RoomEventDeserializer)
        .create()
  }

  /**
   * Syntax errors propagate to the caller here, while events the deserializer rejects come back as
   * null.
   */
  fun parseEvent(data: String): RoomEvent? {
    return gson.fromJson(data, RoomEvent::class.java)
  }

  /**
   * The attachment is first read as a ChatroomChannelRoomEvent wrapper and its roomEvent is
   * returned; any exception is swallowed and gives null.
   */
  fun parseEventFromChatroomChannel(attachment: String): RoomEvent? {
    return try {
      gson
          .fromJson(attachment, ChatroomChannelRoomEvent::class.java)
          ?.roomEvent
    } catch (e: Exception) {
      null
    }
  }
}
