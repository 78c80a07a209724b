/*
 * The kit's shared Gson: the server's live, layout, room and member property shapes go through
 * their deserializers.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.Gson
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode
import com.netease.yunxin.kit.roomkit.impl.model.MemberProperties
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer
import com.netease.yunxin.kit.roomkit.impl.model.RoomProperties

/**
 * The object shares its name with com.google.gson.GsonBuilder, so the library builder has to be
 * written with its full name below.
 */
internal object GsonBuilder {
  /**
   * Built once, on first access of the object. registerTypeAdapter matches only the exact class
   * given and not its subclasses, so a field typed as a subclass of RoomEvent does not go through
   * RoomEventDeserializer.
   */
  val gson: Gson = com.google.gson.GsonBuilder()
    .registerTypeAdapter(NERoomLiveState::class.java, LiveStateDeserializer)
    .registerTypeAdapter(NERoomLiveLayout::class.java, LiveLayoutDeserializer)
    .registerTypeAdapter(NERoomLiveStreamVideoScaleMode::class.java, LiveAdaptionDeserializer)
    .registerTypeAdapter(RoomProperties::class.java, RoomPropertiesDeserializer)
    .registerTypeAdapter(MemberProperties::class.java, MemberPropertiesDeserializer)
    .registerTypeAdapter(RoomEvent::class.java, RoomEventDeserializer)
    .create()
}
