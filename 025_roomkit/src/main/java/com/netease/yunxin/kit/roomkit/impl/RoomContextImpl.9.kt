/*
 * Applies server-pushed room events to local room and member state, routing each event by its
 * concrete type. A caller passes each event to handleSingleRoomEvent along with an
 * EventsDispatcher. Room-level changes go through dispatcher.roomStatesEditor. Member-level
 * changes go through the editor found for a member's user id and RTC uid. Closing and the local
 * user's own leave take separate handlers. Blacklist changes do not touch state and are handed as
 * actions to notifyListenersDelay. The closed flag gates every event, so nothing is applied once
 * it is set.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.impl.model.InternalDeviceInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberAddToBlacklistEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberAppInviteStateChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberDeviceJoinEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberDeviceLeaveEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberExtChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinChatroomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRtcChannelEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveChatroomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveRtcChannelEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberNameChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberRemoveFromBlacklistEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberRoleChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberSIPInviteStateChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamResetEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomClosedEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomExtUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLiveChangeMessageEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMaxMembersChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomNameUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomRemainingSecondsRenewEvent
import com.netease.yunxin.kit.roomkit.impl.model.SequenceRoomEvent
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

class RoomContextImpl : CoroutineRunner(), NERoomContext {

  /**
   * Counts every event that passed the closed check, including a RoomClosedEvent itself; events
   * dropped after closing are never counted.
   */
  private var totalEventCounts = 0

  /**
   * Checked first by handleSingleRoomEvent; once true, every later event is logged and dropped
   * without touching state.
   */
  private var closed = false

  /**
   * Compared with each leaving member's userUuid to tell the local user's own departure apart from
   * other members leaving.
   */
  internal val localUserUuid: String

  // Routes a single room event to its handler; events are ignored once the room is closed.
  internal fun handleSingleRoomEvent(dispatcher: EventsDispatcher, event: RoomEvent) {
    // This check runs before the counter, so rejected events never raise totalEventCounts.
    if (closed) {
      RoomLog.w("RoomContext", "ignore room event due to closed: $event")
      return
    }
    totalEventCounts++
    if (event is RoomClosedEvent) {
      handleCloseEvent(event)
    } else if (event is SequenceRoomEvent) {
      // Event types not listed in this when fall through with no effect.
      when (event) {
        is RoomPropertyUpdateEvent -> {
          handleRoomPropertyUpdateEvent(dispatcher.roomStatesEditor, event)
        }
        is RoomPropertyDeleteEvent -> {
          handleRoomPropertyDeleteEvent(dispatcher.roomStatesEditor, event)
        }
        is RoomNameUpdateEvent -> {
          handleRoomNameUpdateEvent(dispatcher.roomStatesEditor, event)
        }
        is RoomMaxMembersChangeEvent -> {
          handleRoomMaxMembersChangeEvent(dispatcher.roomStatesEditor, event)
        }
        is RoomExtUpdateEvent -> {
          handleRoomExtUpdateEvent(dispatcher.roomStatesEditor, event)
        }
        is MemberPropertyUpdateEvent -> {
          handleMemberPropertyUpdateEvent(dispatcher, event)
        }
        is MemberPropertyDeleteEvent -> {
          handleMemberPropertyDeleteEvent(dispatcher, event)
        }
        is MemberJoinRoomEvent -> {
          // Members are built and added in one batch; a join with an empty member list adds
          // nothing.
          val createdMembers = event.detail.members.map { createMember(it) }
          dispatcher.addMembers(createdMembers)
        }
        is MemberLeaveRoomEvent -> {
          // If the local user is among the leaving members, only the self-leave path runs, and no
          // member of that event is passed to removeMembers.
          val selfLeaveInfo =
              event.detail.members.find { member -> member.userUuid == localUserUuid }
          if (selfLeaveInfo != null) {
            handleSelfLeaveEvent(selfLeaveInfo, event.detail.operator?.userUuid)
          } else {
            // Members are keyed by the pair of userUuid and rtcUid, the same pair used with
            // getMemberStatesEditor.
            val removedKeys = event.detail.members.map { Pair(it.userUuid, it.rtcUid) }
            dispatcher.removeMembers(removedKeys)
          }
        }
        is MemberJoinChatroomEvent -> {
          // getMemberStatesEditor can return null for a member not known locally; the safe call
          // then skips that member without error.
          event.detail.members.forEach { memberInfo ->
            val statesEditor =
                dispatcher.getMemberStatesEditor(memberInfo.userUuid, memberInfo.rtcUid)
            statesEditor?.inChatroom = true
          }
        }
        is MemberLeaveChatroomEvent -> {
          event.detail.members.forEach { memberInfo ->
            val statesEditor =
                dispatcher.getMemberStatesEditor(memberInfo.userUuid, memberInfo.rtcUid)
            statesEditor?.inChatroom = false
          }
        }
        is MemberJoinRtcChannelEvent -> {
          RoomLog.i("RoomContext", "Member join rtc channel: $event")
          event.detail.members.forEach { memberInfo ->
            val statesEditor =
                dispatcher.getMemberStatesEditor(memberInfo.userUuid, memberInfo.rtcUid)
            // The device map is replaced as a whole from the member's multiDevices property rather
            // than merged, so devices missing from it drop out.
            statesEditor?.connectedDeviceMap =
                parseDevicesMap(memberInfo.properties.multiDevices)
          }
        }
        is MemberLeaveRtcChannelEvent -> {
          RoomLog.i("RoomContext", "Member join rtc channel: $event")
          event.detail.members.forEach { memberInfo ->
            val statesEditor =
                dispatcher.getMemberStatesEditor(memberInfo.userUuid, memberInfo.rtcUid)
            statesEditor?.connectedDeviceMap =
                parseDevicesMap(memberInfo.properties.multiDevices)
          }
        }
        is MemberDeviceJoinEvent -> {
          handleMemberDeviceJoinEvent(dispatcher, event)
        }
        is MemberDeviceLeaveEvent -> {
          handleMemberDeviceLeaveEvent(dispatcher, event)
        }
        is MemberStreamUpdateEvent -> {
          handleMemberStreamUpdateEvent(dispatcher, event)
        }
        is MemberStreamDeleteEvent -> {
          handleMemberStreamDeleteEvent(dispatcher, event)
        }
        is MemberStreamResetEvent -> {
          handleMemberStreamResetEvent(dispatcher, event)
        }
        is MemberRoleChangeEvent -> {
          val info = event.detail.member
          val statesEditor = dispatcher.getMemberStatesEditor(info.userUuid, info.rtcUid)
          // The role name carried by the event is resolved through findRoleByName before it is
          // stored on the member.
          statesEditor?.role = this.findRoleByName(event.detail.role)
        }
        is MemberNameChangeEvent -> {
          val info = event.detail.member
          val statesEditor = dispatcher.getMemberStatesEditor(info.userUuid, info.rtcUid)
          // The operator is written before the name; a null operatorMember stores a null operator.
          statesEditor?.nameOperator = event.detail.operatorMember?.userUuid
          dispatcher.getMemberStatesEditor(info.userUuid, info.rtcUid)?.name =
              event.detail.userName
        }
        is MemberExtChangeEvent -> {
          val info = event.detail.member
          val statesEditor = dispatcher.getMemberStatesEditor(info.userUuid, info.rtcUid)
          statesEditor?.ext = event.detail.member.ext
        }
        is RoomLiveChangeMessageEvent -> {
          // The live state is taken from the event data as is, without checks.
          dispatcher.roomStatesEditor.liveState = event.data
        }
        is RoomRemainingSecondsRenewEvent -> {
          handleRoomRemainingSecondsRenewEvent(dispatcher, event)
        }
        is MemberAddToBlacklistEvent -> {
          handleMemberAddToBlacklistEvent(event)
        }
        is MemberRemoveFromBlacklistEvent -> {
          handleMemberRemoveFromBlacklistEvent(event)
        }
        is MemberSIPInviteStateChangeEvent -> {
          handleMemberSIPInviteStateChangeEvent(dispatcher, event)
        }
        is MemberAppInviteStateChangeEvent -> {
          handleMemberAppInviteStateChangeEvent(dispatcher, event)
        }
      }
    }
  }

  private fun handleMemberAddToBlacklistEvent(event: MemberAddToBlacklistEvent) {
    // TextUtils.isEmpty is true for both null and empty strings, so only a non-empty userUuid
    // leads to a listener notification.
    if (TextUtils.isEmpty(event.detail.userUuid)) {
      return
    }
    // The action carries the event and this context and is handed to notifyListenersDelay instead
    // of calling listeners inline.
    notifyListenersDelay(MemberAddToBlacklistAction(event, this))
  }

  private fun handleMemberRemoveFromBlacklistEvent(event: MemberRemoveFromBlacklistEvent) {
    if (TextUtils.isEmpty(event.detail.userUuid)) {
      return
    }
    notifyListenersDelay(MemberRemoveFromBlacklistAction(event, this))
  }

  /**
   * Replaces each affected user's connected device map with the devices listed in this event. For
   * example, entries (u1, rtcUid 11, state 2), (u1, 12, state 0) and (u2, 21, state 2) give u1 the
   * map {"11": serverRtcState true, "12": false} and give u2 the map {"21": true}.
   */
  private fun handleMemberDeviceJoinEvent(
      dispatcher: EventsDispatcher,
      event: MemberDeviceJoinEvent
  ) {
    // Group the joined devices by user; a device state of 2 marks it as connected to RTC on the server.
    val devicesByUser =
        event.detail.members.groupBy { it.userUuid }.mapValues { entry ->
          entry.value.map { memberInfo ->
            InternalDeviceInfo(
                    memberInfo.rtcUid, NEClientType.fromValue(memberInfo.clientType), memberInfo.deviceId)
                .apply { serverRtcState = memberInfo.state == 2 }
          }
        }

    devicesByUser.forEach { (userUuid, allDevices) ->
      val op = "Member devices updated: userUuid=$userUuid, devices=$allDevices"
      RoomLog.i("RoomContext", op)
      // The lookup passes null for rtcUid because the event groups several rtc uids under one
      // user, so the editor is found by userUuid alone.
      val statesEditor = dispatcher.getMemberStatesEditor(userUuid, null)
      // Keys are rtcUid strings; if two devices share an rtcUid, associateBy keeps the later one,
      // and any device of this user absent from the event is dropped because the whole map is
      // replaced.
      statesEditor?.connectedDeviceMap = allDevices.associateBy { it.rtcUid.toString() }
    }
  }

}
