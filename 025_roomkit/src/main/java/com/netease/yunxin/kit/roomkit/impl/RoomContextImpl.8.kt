/*
 * Keeps a local room model in step with the server, both from full snapshots and from streamed
 * room events. updateRoomData overwrites room properties from a snapshot and reconciles the member
 * map against it. handleRoomEvents orders live events by sequence number, using curSequence as the
 * last applied sequence: the next number is dispatched at once, while a gap is handed to
 * handleDiscontinueRoomEvent. In observer mode an event carries a whole snapshot, which is decoded
 * and applied. startListeningRoomEvents has to run before any streamed event is processed.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.os.SystemClock
import android.util.Base64
import com.google.gson.Gson
import com.netease.yunxin.kit.common.utils.gzipDecompress
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.impl.model.LocalMember
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.MemberMuteInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberStateInfo
import com.netease.yunxin.kit.roomkit.impl.model.MuteInfo
import com.netease.yunxin.kit.roomkit.impl.model.RoomClosedEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomDetail
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.getSimpleName
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.SequenceRoomEvent
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Event handling and snapshot updates share curSequence, latestSequence and screenShareUserUuid,
 * so changing one path can change how the other accepts input.
 */
class RoomContextImpl :
  CoroutineRunner("RoomContextImpl"), NERoomContext {
  private val roomData: RoomData

  /**
   * 本地成员 uuid
   */
  private val localUserUuid: String

  /**
   * 通过 seq 来保证事件的顺序, 当前收到最新 seq
   */
  private var curSequence = 0

  private var latestSequence = 0

  /**
   * 当前屏幕共享的 member uuid
   */
  private var screenShareUserUuid: String? = null

  @Suppress("MagicNumber")
  private fun replayRoomEvents(events: List<RoomEvent>, ts: Long? = null) {
    if (events.isNotEmpty()) {
      RoomLog.i(
        "RoomContext",
        "start replay room events: size=${events.size}, " +
            "events=${events.joinToString(" -> ") { "${it.getSimpleName()}-${it.ts}" }}"
      )
      val startTs = SystemClock.elapsedRealtime()
      // 重播事件不做乱序下的sequence处理
      eventsDispatcherFactory.beginReplay { dispatcher ->
        events.forEach { handleSingleRoomEvent(dispatcher, it) }
      }
      // A non-empty list must contain at least one SequenceRoomEvent, because last with a
      // predicate throws NoSuchElementException when nothing matches.
      val last = events.last { it is SequenceRoomEvent } as SequenceRoomEvent
      updateSequence(last.sequence)
      RoomLog.i(
        "RoomContext",
        "Finish replay room events: curSeq=$curSequence, latestSeq=$latestSequence, " +
            "elapsed=${SystemClock.elapsedRealtime() - startTs}ms"
      )
    }
  }

  @Suppress("NestedBlockDepth")
  internal fun updateRoomData(snapshot: RoomSnapshotResult, needNotify: Boolean = true) {
    // Snapshots older than latestSequence are dropped and equal ones are applied, so with
    // latest=10 a snapshot at 9 is ignored and one at 10 is used.
    if (snapshot.sequence < latestSequence) {
      RoomLog.w(
        "RoomContext",
        "illegal sequence, cur=$curSequence, latest=$latestSequence, actual=${snapshot.sequence}"
      )
      return
    }
    RoomLog.i(
      "RoomContext",
      "update room data"
    )

    // The sequence is advanced before any data is applied, so later events are compared against
    // the snapshot's number.
    updateSequence(snapshot.sequence)

    updateRoomInfo(snapshot.snapshot.room)

    val added = arrayListOf<RoomMemberImpl>()
    val updatedMemberList = snapshot.snapshot.members
    // existing members: update, others: add
    updatedMemberList.forEach {
      // Members already in the map are updated in place, which keeps the existing objects; unknown
      // uuids are collected so they can be added in one batch.
      val existMember = roomData.uid2members[it.userUuid] as RoomMemberImpl?
      val newMember = createMember(it)
      if (existMember != null) {
        updateMemberInfo(existMember, newMember)
      } else {
        added.add(newMember)
      }
      // This only sets the uuid when a member is sharing; it doesn't reset it when nobody is.
      if (newMember.isSharingScreen) {
        screenShareUserUuid = newMember.userUuid
      }
    }
    // Members absent from the snapshot are removed, but the local member never is. For example,
    // with a map of {a, b, local} and a snapshot listing [a], the removed list is [b].
    val removed = roomData.uid2members
        .minus(updatedMemberList.map { it.userUuid })
        .minus(listOf(localUserUuid))
        .values
        .toList()
    addMembers(added, needNotify)
    removeMembers(removed)
    roomData.updateWhiteboardSharingMember()
    handleLocalMemberPermissions(getLocalMember())
  }

  /**
   * 更新房间信息
   */
  @Suppress("ComplexMethod")
  private fun updateRoomInfo(roomDetail: RoomDetail) {
    roomData.roomName = roomDetail.roomName
    roomData.password = roomDetail.password
    // The new live password is written onto the current live state first, and the next assignment
    // copies it onto the replacement object. Swapping these two steps would lose the password.
    roomData.liveState?.password = roomDetail.livePassword
    roomData.updateRoomExt(roomDetail.ext)
    // Missing values become -1 here and for maxMembers, and 0 for eventBuffMillis.
    roomData.remainingSeconds = roomDetail.remainingSeconds ?: -1L

    roomData.liveState = roomDetail.properties.live.apply {
      this?.password = roomData.liveState?.password
    }
    roomData.rtcCid = roomDetail.rtcCid

    setMaxMembers(roomDetail.maxMembers ?: -1)
    roomData.eventBuffMillis = roomDetail.eventBuffMillis ?: 0
    roomData.updateWhiteboardSharingInfo(
      roomDetail.properties.wbSharingUuid?.value,
      null
    )
    roomData.updateRoomBanState(roomDetail.properties.mute, false)
    roomData.propertyHolder.reset(roomDetail.properties.extraProperties)
    roomData.updateRecordId(roomDetail.properties.record?.recordId, null)
    roomDetail.properties.rtc?.let { setRtcStartTime(it.startTime) }
    roomDetail.properties.waitingRoom?.let {
      roomData.setWaitingRoomState(it)
    }
    roomDetail.properties.whiteboard?.let {
      roomData.setWhiteboardChannelName(it.channelName)
    }
    roomDetail.properties.annotation?.let {
      roomData.setAnnotationChannelName(it.channelName)
    }
    roomDetail.properties.roomSeat?.let {
      roomData.setSeatState(it)
    }
    roomDetail.properties.roomProfile?.let {
      roomData.setRoomProfileState(it)
    }
    roomDetail.properties.chatroom?.let {
      roomData.setChatroomState(it)
    }
  }

  private fun updateLocalMemberInfo(updated: LocalMember) {
    // updateMemberInfo doesn't copy credentials, so the RTC key, token and whiteboard/annotation
    // auth are set directly on the local member afterwards.
    updateMemberInfo(getLocalMember(), createMember(updated))
    getLocalMember().also {
      it.rtcKey = updated.rtcKey
      it.rtcToken = updated.rtcToken
      it.wbAuth = updated.wbAuth
      it.annotationAuth = updated.annotationAuth
    }
  }

  /**
   * 更新成员信息
   */
  private fun updateMemberInfo(member: RoomMemberImpl, updated: RoomMemberImpl) {
    // The local member keeps its own rtcUid; only remote members take the rtcUid from the update.
    if (!member.isLocalMember) {
      // the rtcUid of the local member is not overwritten here
      member.rtcUid = updated.rtcUid
    }
    member.name = updated.name
    member.avatar = updated.avatar
    member.role = updated.role
    member.isInChatroom = updated.isInChatroom
    member.audioConnectedRtcUid = updated.audioConnectedRtcUid
    member.audioActiveRtcUid = updated.audioActiveRtcUid
    member.videoActiveRtcUid = updated.videoActiveRtcUid
    member.screenShareActiveRtcUid = updated.screenShareActiveRtcUid
    member.systemAudioShareActiveRtcUid = updated.systemAudioShareActiveRtcUid
    member.isSharingWhiteboard = updated.isSharingWhiteboard
    member.chatMute = updated.chatMute
    member.audioMute = updated.audioMute
    member.videoMute = updated.videoMute
    member.ext = updated.ext
    member.propertyHolder.updateFrom(updated.propertyHolder)
    // The state info is rebuilt from the update each time, with null as its fourth argument.
    member.stateInfo = MemberStateInfo(
      updated.isInSIPInviting,
      updated.isInAppInviting,
      updated.inviteState,
      null
    )
    member.relayInfo = updated.relayInfo
    member.connectedDeviceMap = updated.connectedDeviceMap
    // The waiting-room handler runs only when the local member goes from not being in the waiting
    // room to being in it according to the update.
    if (member is LocalRoomMemberImpl && !member.isInWaitingRoom && updated.isInWaitingRoom) {
      handleSelfPuttedInWaitingRoom()
    }
  }

  /**
   * A null muteInfo yields a MemberMuteInfo whose fields are all null.
   */
  private fun covertMuteInfoToMemberMuteInfo(muteInfo: MuteInfo?): MemberMuteInfo {
    return MemberMuteInfo(
      muteInfo?.mute,
      muteInfo?.expireTime,
      muteInfo?.duration,
      muteInfo?.operatorUserUuid,
      muteInfo?.modifyTime,
      muteInfo?.notifyExt
    )
  }

  internal fun startListeningRoomEvents() {
    // Collection runs in lifeCycleScope, and onEach with collect handles one event at a time in
    // the order the flow emits them.
    lifeCycleScope.launch {
      roomEventsFlow
        .onEach { handleRoomEvents(it) }
        .collect()
    }
  }

  @Suppress("LongMethod")
  internal fun handleRoomEvents(event: RoomEvent) {
    if (event is SequenceRoomEvent) { // 有序事件
      RoomLog.i(
        "RoomContext",
        "Handle sequential room event: cur=${curSequence}, event=${event.getSimpleName()}-${event.sequence}"
      )
    }
    if (event is RoomClosedEvent) {
      // 结束事件
      handleCloseEvent(event)
    } else if (isSelfObserver() && event is SequenceRoomEvent && !event.snapshot.isNullOrEmpty()) {
      // 观察者更新
      val snapshotStr = Base64.decode(event.snapshot, Base64.DEFAULT).gzipDecompress()
      val snapshotResult: RoomSnapshotResult = Gson().fromJson(snapshotStr, RoomSnapshotResult::class.java)
      updateRoomData(snapshotResult)
    } else if (!isSelfObserver() && event is SequenceRoomEvent && (
        event.sequence == curSequence + 1 ||
            event.sequence == -1
        )) { // 下一个事件
      if (event.sequence != -1) {
        updateSequence(event.sequence)
      }
      eventsDispatcherFactory.beginSequential { dispatcher ->
        handleSingleRoomEvent(dispatcher, event)
      }
      // Advancing curSequence can make buffered events contiguous, so the pending queue is retried
      // after every applied event.
      tryHandlePendingEvents()
    } else if (!isSelfObserver() && event is SequenceRoomEvent && event.sequence > curSequence + 1) {
      handleDiscontinueRoomEvent(event)
    }
  }

}
