/*
 * Turns a room event JSON object into a concrete RoomEvent subclass. It reads the integer "cmd"
 * and the string "type", picks a class, then passes the same JSON back to Gson's context to fill
 * that class. The class is looked up in a fixed order: the registry map, then the numeric ranges,
 * then the seat-action codes, and finally the "type" string. Any failure is logged and returns
 * null instead of throwing, so one bad event never stops the caller.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

import java.lang.reflect.Type

/**
 * The object keeps no mutable state, so the single instance can be registered as a Gson type
 * adapter and shared.
 */
internal object RoomEventDeserializer : JsonDeserializer<RoomEvent> {
  private const val TYPE_ROOM_PROPERTY_UPDATE = 10
  private const val TYPE_ROOM_PROPERTY_DELETE = 11
  private const val TYPE_ROOM_NAME_UPDATE = 12
  private const val TYPE_DURATION_RENEW = 13
  private const val TYPE_ROOM_EXT_UPDATE = 14
  private const val TYPE_ROOM_MAX_MEMBER_CHANGE = 18

  private const val TYPE_MEMBER_PROPERTY_UPDATE = 20
  private const val TYPE_MEMBER_PROPERTY_DELETE = 21
  private const val TYPE_MEMBER_EXT_CHANGE = 22
  private const val TYPE_MEMBER_JOIN_ROOM = 30
  private const val TYPE_MEMBER_LEAVE_RTC_CHANNEL = 31
  private const val TYPE_MEMBER_JOIN_RTC_CHANNEL = 32
  private const val TYPE_MEMBER_LEAVE_ROOM = 33
  private const val TYPE_MEMBER_JOIN_CHATROOM = 34
  private const val TYPE_MEMBER_LEAVE_CHATROOM = 35
  private const val TYPE_MEMBER_DEVICE_JOIN = 37
  private const val TYPE_MEMBER_DEVICE_LEAVE = 38
  private const val TYPE_MEMBER_STREAM_STATE_UPDATE = 40
  private const val TYPE_MEMBER_STREAM_STATE_DELETE = 41
  private const val TYPE_MEMBER_STREAM_STATE_RESET = 42

  private const val TYPE_ROOM_CLOSED = 51

  private const val TYPE_MEMBER_ROLE_CHANGE = 70
  private const val TYPE_MEMBER_NAME_CHANGE = 71

  private const val TYPE_MEMBER_ADD_TO_BLACKLIST = 73
  private const val TYPE_MEMBER_REMOVE_FROM_BLACKLIST = 74
  private const val TYPE_MEMBER_SIP_INVITE_STATE_CHANGED = 81
  private const val TYPE_MEMBER_APP_INVITE_STATE_CHANGED = 82

  /**
   * Codes 98 and 99 both map to CustomMessageEvent in the registry.
   */
  const val TYPE_CUSTOM_PASS_THROUGH_MESSAGE_v2 = 98

  const val TYPE_CUSTOM_PASS_THROUGH_MESSAGE = 99

  /**
   * Code 111 sits between the seat codes 110 and 112 but is not treated as a seat action, because
   * its registry entry wins first.
   */
  private const val TYPE_ROOM_LIVE_MESSAGE = 111

  /**
   * These seat codes, unlike 120 and 121, are not in the registry; getRoomEventClass maps them all
   * to SeatActionEvent.
   */
  const val TYPE_SEAT_APPROVE_REQUEST = 110
  const val TYPE_SEAT_CANCEL_INVITATION = 112
  const val TYPE_SEAT_REJECT_REQUEST = 113
  const val TYPE_SEAT_KICK = 114
  const val TYPE_SEAT_SUBMIT_REQUEST = 115
  const val TYPE_SEAT_CANCEL_REQUEST = 116
  const val TYPE_SEAT_REJECT_INVITATION = 117
  const val TYPE_SEAT_ACCEPT_INVITATION = 118
  const val TYPE_SEAT_LEAVE = 119
  private const val TYPE_SEAT_ITEM_CHANGE = 120
  private const val TYPE_SEAT_MANAGER_CHANGE = 121
  const val TYPE_SEAT_SEND_INVITATION = 122
  private const val TYPE_WAITING_ROOM_MEMBER_JOIN = 401
  private const val TYPE_WAITING_ROOM_MEMBER_LEAVE = 402
  private const val TYPE_WAITING_ROOM_MEMBER_ADMITTED = 403
  private const val TYPE_WAITING_ROOM_MEMBER_NAME_CHANGED = 404
  private const val TYPE_WAITING_ROOM_ALL_MEMBERS_KICKED = 405
  private const val TYPE_WAITING_ROOM_HOST_INFO_CHANGED = 406

  /**
   * IntRange includes both ends, so 160 and 169 both count as breakout-room codes.
   */
  private val MESSAGE_CHANNEL_BREAKOUT_ROOMS_RANGE: IntRange =
      IntRange(160, 169)
  private val MESSAGE_CHANNEL_ROOMS_EVENT_SERVER_RANGE: IntRange =
      IntRange(200, 299)
  val MESSAGE_CHANNEL_ROOMS_EVENT_CLIENT_RANGE: IntRange =
      IntRange(300, 399)

  // 作为自定义消息类型的区间
  val MESSAGE_CHANNEL_CUSTOM_MESSAGE_EVENT_TYPE_RANGE: IntRange =
      IntRange(10000, 19999)

  /**
   * This map is checked before any range or "type" rule, so a listed code always keeps its own
   * class. No key here falls inside the ranges above, so the two lookups never compete.
   */
  private val registry =
      mapOf(
          TYPE_ROOM_PROPERTY_UPDATE to RoomPropertyUpdateEvent::class.java,
          TYPE_ROOM_PROPERTY_DELETE to RoomPropertyDeleteEvent::class.java,
          TYPE_ROOM_NAME_UPDATE to RoomNameUpdateEvent::class.java,
          TYPE_ROOM_EXT_UPDATE to RoomExtUpdateEvent::class.java,
          TYPE_MEMBER_PROPERTY_UPDATE to MemberPropertyUpdateEvent::class.java,
          TYPE_MEMBER_PROPERTY_DELETE to MemberPropertyDeleteEvent::class.java,
          TYPE_MEMBER_JOIN_ROOM to MemberJoinRoomEvent::class.java,
          TYPE_MEMBER_JOIN_RTC_CHANNEL to MemberJoinRtcChannelEvent::class.java,
          TYPE_MEMBER_JOIN_CHATROOM to MemberJoinChatroomEvent::class.java,
          TYPE_MEMBER_LEAVE_ROOM to MemberLeaveRoomEvent::class.java,
          TYPE_MEMBER_LEAVE_RTC_CHANNEL to MemberLeaveRtcChannelEvent::class.java,
          TYPE_MEMBER_LEAVE_CHATROOM to MemberLeaveChatroomEvent::class.java,
          TYPE_MEMBER_DEVICE_JOIN to MemberDeviceJoinEvent::class.java,
          TYPE_MEMBER_DEVICE_LEAVE to MemberDeviceLeaveEvent::class.java,
          TYPE_MEMBER_STREAM_STATE_UPDATE to MemberStreamUpdateEvent::class.java,
          TYPE_MEMBER_STREAM_STATE_DELETE to MemberStreamDeleteEvent::class.java,
          TYPE_MEMBER_STREAM_STATE_RESET to MemberStreamResetEvent::class.java,
          TYPE_ROOM_CLOSED to RoomClosedEvent::class.java,
          TYPE_ROOM_MAX_MEMBER_CHANGE to RoomMaxMembersChangeEvent::class.java,
          TYPE_MEMBER_ROLE_CHANGE to MemberRoleChangeEvent::class.java,
          TYPE_MEMBER_NAME_CHANGE to MemberNameChangeEvent::class.java,
          TYPE_MEMBER_EXT_CHANGE to MemberExtChangeEvent::class.java,
          TYPE_MEMBER_ADD_TO_BLACKLIST to MemberAddToBlacklistEvent::class.java,
          TYPE_MEMBER_SIP_INVITE_STATE_CHANGED to MemberSIPInviteStateChangeEvent::class.java,
          TYPE_MEMBER_APP_INVITE_STATE_CHANGED to MemberAppInviteStateChangeEvent::class.java,
          TYPE_MEMBER_REMOVE_FROM_BLACKLIST to MemberRemoveFromBlacklistEvent::class.java,
          TYPE_CUSTOM_PASS_THROUGH_MESSAGE to CustomMessageEvent::class.java,
          TYPE_CUSTOM_PASS_THROUGH_MESSAGE_v2 to CustomMessageEvent::class.java,
          TYPE_ROOM_LIVE_MESSAGE to RoomLiveChangeMessageEvent::class.java,
          TYPE_SEAT_ITEM_CHANGE to SeatItemChangeEvent::class.java,
          TYPE_SEAT_MANAGER_CHANGE to SeatManagerChangeEvent::class.java,
          TYPE_DURATION_RENEW to RoomRemainingSecondsRenewEvent::class.java,
          TYPE_WAITING_ROOM_MEMBER_JOIN to MemberJoinWaitingRoomEvent::class.java,
          TYPE_WAITING_ROOM_MEMBER_LEAVE to MemberLeaveWaitingRoomEvent::class.java,
          TYPE_WAITING_ROOM_MEMBER_ADMITTED to WaitingRoomMemberAdmittedEvent::class.java,
          TYPE_WAITING_ROOM_MEMBER_NAME_CHANGED to WaitingRoomMemberNameChangedEvent::class.java,
          TYPE_WAITING_ROOM_ALL_MEMBERS_KICKED to WaitingRoomAllMembersKickedEvent::class.java,
          TYPE_WAITING_ROOM_HOST_INFO_CHANGED to WaitingRoomHostInfoChangedEvent::class.java
      )

  /**
   * The getOrElse fallback runs only when cmd is not a registry key. For example, cmd 205 falls in
   * 200..299 and gives CustomMessageEvent; cmd 115 gives SeatActionEvent; cmd 50 with type "RM"
   * gives NonSequenceRoomEvent.
   */
  private fun getRoomEventClass(cmd: Int, type: String): Class<out RoomEvent> =
      registry.getOrElse(cmd) {
        when {
          cmd in MESSAGE_CHANNEL_BREAKOUT_ROOMS_RANGE -> {
            CustomMessageEvent::class.java
          }

          cmd in MESSAGE_CHANNEL_ROOMS_EVENT_SERVER_RANGE -> {
            CustomMessageEvent::class.java
          }

          cmd in MESSAGE_CHANNEL_ROOMS_EVENT_CLIENT_RANGE -> {
            CustomMessageEvent::class.java
          }

          cmd in MESSAGE_CHANNEL_CUSTOM_MESSAGE_EVENT_TYPE_RANGE -> {
            CustomMessageEvent::class.java
          }

          // The seat codes are tested before the "type" fallback, so a seat event is a
          // SeatActionEvent whatever its "type" value is.
          cmd == TYPE_SEAT_APPROVE_REQUEST ||
              cmd == TYPE_SEAT_SEND_INVITATION ||
              cmd == TYPE_SEAT_CANCEL_INVITATION ||
              cmd == TYPE_SEAT_REJECT_REQUEST ||
              cmd == TYPE_SEAT_KICK ||
              cmd == TYPE_SEAT_SUBMIT_REQUEST ||
              cmd == TYPE_SEAT_CANCEL_REQUEST ||
              cmd == TYPE_SEAT_REJECT_INVITATION ||
              cmd == TYPE_SEAT_ACCEPT_INVITATION ||
              cmd == TYPE_SEAT_LEAVE -> {
            SeatActionEvent::class.java
          }

          // The strings are compared exactly and are case-sensitive; any other value, empty
          // included, reaches the throwing branch.
          type == "R" -> {
            CommonSequenceRoomEvent::class.java
          }

          type == "RM" -> {
            NonSequenceRoomEvent::class.java
          }

          else -> {
            // This exception does not leave the deserializer; the runCatching in deserialize turns
            // it into a logged null.
            throw IllegalArgumentException("unknown event(cmd=$cmd, type=$type)")
          }
        }
      }

  /**
   * Every failure becomes null: a null json (through !!), a missing "cmd" or "type" (a null
   * primitive), a non-numeric cmd, or an unknown event. registerTypeAdapter binds to RoomEvent
   * exactly, so asking the context for a concrete subclass does not call back into this method.
   */
  override fun deserialize(
      json: JsonElement?,
      typeOfT: Type?,
      context: JsonDeserializationContext
  ): RoomEvent? {
    return runCatching {
          val cmd = json!!.asJsonObject.getAsJsonPrimitive("cmd").asInt
          // "type" is always required, even when cmd alone would find a registry class, so an
          // event without it becomes null.
          val type = json.asJsonObject.getAsJsonPrimitive("type").asString
          context.deserialize<RoomEvent>(json, getRoomEventClass(cmd, type))
        }
        .onFailure { RoomLog.e("RoomEventFactory", "parse $json event fail: ${it.message}") }
        .getOrNull()
  }
}
