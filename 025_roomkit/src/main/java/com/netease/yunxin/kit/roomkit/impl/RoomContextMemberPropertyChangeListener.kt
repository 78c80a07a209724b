/*
 * Routes each member property change to the room context. It keeps local-user state in step,
 * writes an eventLog entry, and then passes a matching notice object to notifyListenersDelay. The
 * single onPropertyChanged method switches on the event's concrete type. In every branch the
 * notice goes out only after any state updates and the log. Operators are resolved to members
 * through roomData.uid2members, which the ban branches first refresh with the event's member.
 * Event types without a branch are ignored.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.AudioBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.AudioConnectedChange
import com.netease.yunxin.kit.roomkit.impl.model.AudioStateChange
import com.netease.yunxin.kit.roomkit.impl.model.ChatBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.ChatroomInOutStateChange
import com.netease.yunxin.kit.roomkit.impl.model.ConnectedDevicesChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberAppInviteStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberExtChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberSIPInviteStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoleChange
import com.netease.yunxin.kit.roomkit.impl.model.RtcInOutStateChange
import com.netease.yunxin.kit.roomkit.impl.model.ScreenShareStateChange
import com.netease.yunxin.kit.roomkit.impl.model.SystemAudioShareStateChange
import com.netease.yunxin.kit.roomkit.impl.model.UserNameChange
import com.netease.yunxin.kit.roomkit.impl.model.VideoBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.VideoStateChange
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardShareStateChange
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeListener

/**
 * 成员属性变更监听
 *
 * @param roomContext 房间上下文
 */
internal class RoomContextMemberPropertyChangeListener(private val roomContext: RoomContextImpl) :
    PropertyChangeListener<MemberPropertyChangeEvent> {
  override fun onPropertyChanged(evt: MemberPropertyChangeEvent) {
    when (evt) {
      is UserNameChange -> {
        val name = evt.newValue
        // Only the local user's rename is copied into params and the chatroom nickname; remote
        // renames are only logged and notified.
        if (evt.source.userUuid == roomContext.localUserUuid) {
          roomContext.params.userName = name
          roomContext.chatController.updateMyChatroomNickname(name)
        }
        // The operator is optional here. A null operator leaves operateBy null, and the notice is
        // still sent.
        val operateBy = evt.operator?.let { roomContext.getMember(it) }
        roomContext.eventLog(
            "onMemberNameChanged",
            "member=${evt.source}, name=$name, operateBy=$operateBy")
        roomContext.notifyListenersDelay(UserNameChangeNotice(evt, name, operateBy))
      }
      is MemberExtChange -> {
        // params.ext tracks only the local user's ext; other members' changes just flow to the
        // notice.
        if (evt.source.userUuid == roomContext.localUserUuid) {
          roomContext.params.ext = evt.newValue
        }
        roomContext.eventLog(
            "onMemberExtChanged",
            "member=${evt.source}, ext=${evt.newValue}")
        roomContext.notifyListenersDelay(MemberExtNotifier(evt))
      }
      is RoleChange -> {
        roomContext.eventLog(
            "onMemberRoleChanged",
            "member=${evt.source}, oldRole=${evt.oldValue}, newRole=${evt.newValue}")
        roomContext.notifyListenersDelay(RoleChangeNotifier(roomContext, evt))
      }
      is AudioStateChange -> {
        // An operator that is not in uid2members yields a null operateBy, which is still logged
        // and passed to the notice.
        val operateBy = roomContext.roomData.uid2members[evt.operator]
        roomContext.eventLog(
            "onMemberAudioMuteChanged",
            "member=${evt.source}, mute=${evt.isMute}, operateBy=$operateBy")
        roomContext.notifyListenersDelay(AudioMuteNotifier(evt, roomContext, operateBy))
      }
      is AudioConnectedChange -> {
        // 音频连接状态变化
        roomContext.eventLog(
            "onMemberAudioConnectStateChanged",
            "member=${evt.source.toShortString()}, connected=${evt.newValue}")
        // The local match uses localMember.uuid. Only the local member's change resyncs the RTC
        // audio-connected state, and this happens before listeners are notified.
        if (evt.source.userUuid == roomContext.localMember.uuid) {
          roomContext.rtcController.syncLocalAudioConnectedState()
        }
        roomContext.notifyListenersDelay(AudioConnectStateNotifier(evt))
      }
      is ChatroomInOutStateChange -> {
        // 通知成员进入或离开聊天室
        roomContext.eventLog(
            if (evt.isJoined) "onMemberJoinChatroom"
            else "onMemberLeaveChatroom",
            "members=${listOf(evt.source)}")
        roomContext.notifyListenersDelay(ChatroomInOutNotifier(evt))
      }
      is RtcInOutStateChange -> {
        // 通知成员进入或离开RTC频道
        if (evt.source.userUuid == roomContext.localMember.uuid) {
          // For the local member only, joining the RTC channel starts the seat heartbeat and
          // leaving stops it. Remote members' joins and leaves are only logged and notified.
          if (evt.isJoined) {
            roomContext.startSeatHeartBeat()
          } else {
            roomContext.stopSeatHeartBeat()
          }
        }
        roomContext.eventLog(
            if (evt.isJoined) "onMemberJoinRtcChannel"
            else "onMemberLeaveRtcChannel",
            "members=${listOf(evt.source)}")
        roomContext.notifyListenersDelay(RtcInOutNotifier(evt))
      }
      is ScreenShareStateChange -> {
        val operateBy = roomContext.roomData.uid2members[evt.operator]
        roomContext.eventLog(
            "onMemberScreenShareStateChanged",
            "member=${evt.source}, isSharing=${evt.isSharing}, operateBy=$operateBy")
        roomContext.notifyListenersDelay(ScreenShareNotifier(evt, roomContext, operateBy))
      }
      is SystemAudioShareStateChange -> {
        val operateBy = roomContext.roomData.uid2members[evt.operator]
        roomContext.eventLog(
            "onMemberSystemAudioShareStateChanged",
            "member=${evt.source}, isSharing=${evt.isSharing}, operateBy=$operateBy")
        roomContext.notifyListenersDelay(SystemAudioShareNotifier(evt, operateBy))
      }
      is WhiteboardShareStateChange -> {
        val operator = roomContext.roomData.uid2members[evt.operator]
        roomContext.eventLog(
            "onMemberWhiteboardStateChanged",
            "member=${evt.source}, isSharing=${evt.isSharing}, operator=${operator}")
        roomContext.notifyListenersDelay(WhiteboardShareNotice(evt, operator))
      }
      is VideoStateChange -> {
        val operateBy = roomContext.roomData.uid2members[evt.operator]
        roomContext.eventLog(
            "onMemberVideoMuteChanged",
            "member=${evt.source}, mute=${evt.isMute}, operateBy=$operateBy")
        roomContext.notifyListenersDelay(VideoMuteNotice(evt, roomContext, operateBy))
      }
      is MemberPropertyChange -> {
        // Added and updated properties are logged together as name-to-value pairs. If both carry
        // the same name, toMap keeps the later pair, so the updated value is shown.
        if (!evt.detail.added.isEmpty() || !evt.detail.updated.isEmpty()) {
          roomContext.eventLog(
              "onMemberPropertiesChanged",
              "member=${evt.source}, properties=${(evt.detail.added + evt.detail.updated).map { it.value.name to it.value.value }.toMap()}")
        }
        // Removals get their own log entry. The notice below is sent even when added, updated and
        // removed are all empty.
        if (!evt.detail.removed.isEmpty()) {
          roomContext.eventLog(
              "onMemberPropertiesDeleted",
              "member=${evt.source}, properties=${evt.detail.removed.map { it.value.name to it.value.value }.toMap()}")
        }
        roomContext.notifyListenersDelay(PropertiesNotice(evt))
      }
      is ChatBanStateChange -> {
        // Storing evt.source before the operator lookup means a member who changes their own ban
        // state resolves to this fresh object.
        roomContext.roomData.uid2members[evt.source.userUuid] = evt.source
        // Without chatMute data, duration falls back to 0 and notifyExt is null.
        val duration = evt.source.chatMute?.duration ?: 0L
        val notifyExt = evt.source.chatMute?.notifyExt
        val operator = roomContext.roomData.uid2members[evt.operator]

        roomContext.eventLog(
            "onMemberChatBanStateChanged",
            "member=${evt.source}, banned=${evt.newValue == true}, duration=${duration}, notifyExt=${notifyExt}, operator=${operator}")
        roomContext.notifyListenersDelay(ChatBanNotice(evt, duration, notifyExt, operator))
      }
      is AudioBanStateChange -> {
        roomContext.roomData.uid2members[evt.source.userUuid] = evt.source
        // The first argument is true for audio and false in the video branch. The second argument
        // is true only when newValue is exactly true, so a null newValue counts as unbanned.
        roomContext.handleMediaBanStateChangedEvent(
            true,
            evt.newValue == true,
            evt.source,
            roomContext.roomData.uid2members[evt.operator])
        val duration = evt.source.audioMute?.duration ?: 0L
        val notifyExt = evt.source.audioMute?.notifyExt
        val operator = roomContext.roomData.uid2members[evt.operator]

        roomContext.eventLog(
            "onMemberAudioBanStateChanged",
            "member=${evt.source}, banned=${evt.newValue == true}, duration=${duration}, notifyExt=${notifyExt}, operator=${operator}")
        roomContext.notifyListenersDelay(AudioBanNotice(evt, duration, notifyExt, operator))
      }
      is VideoBanStateChange -> {
        // Handled like the audio ban: the member map is refreshed first, then the media ban
        // handling runs, then logging and the notice follow.
        roomContext.roomData.uid2members[evt.source.userUuid] = evt.source

        roomContext.handleMediaBanStateChangedEvent(
            false,
            evt.newValue == true,
            evt.source,
            roomContext.roomData.uid2members[evt.operator])
        val duration = evt.source.videoMute?.duration ?: 0L
        val notifyExt = evt.source.videoMute?.notifyExt
        val operator = roomContext.roomData.uid2members[evt.operator]

        roomContext.eventLog(
            "onMemberVideoBanStateChanged",
            "member=${evt.source}, banned=${evt.newValue == true}, duration=${duration}, notifyExt=${notifyExt}, operator=${operator}")
        roomContext.notifyListenersDelay(VideoBanStateNotifier(evt, duration, notifyExt, operator))
      }
      is MemberSIPInviteStateChange -> {
        // SIP邀请状态变化
        val member = roomContext.roomData.uid2members[evt.source.userUuid]
        // The member comes from uid2members rather than evt.source. If the user is not in the map,
        // nothing is logged or notified.
        member?.also {
          val operator = roomContext.roomData.uid2members[evt.operator]
          roomContext.eventLog(
              "onMemberSIPInviteStateChanged",
              "member=${member}, operateBy=$operator")
          roomContext.notifyListenersDelay(SipInviteStateNotifier(member, operator))
        }
      }
      is MemberAppInviteStateChange -> {
        // 应用邀请状态变化
        val member = roomContext.roomData.uid2members[evt.source.userUuid]
        // As with SIP invites, an unknown user is silently skipped. Unlike the SIP notice, the raw
        // event is also passed along.
        member?.also {
          val operator = roomContext.roomData.uid2members[evt.operator]
          roomContext.eventLog(
              "onMemberAppInviteStateChanged",
              "member=${member}, operateBy=$operator")
          roomContext.notifyListenersDelay(AppInviteStateNotifier(member, roomContext, evt))
        }
      }
      is ConnectedDevicesChange -> {
        roomContext.eventLog(
            "onMemberConnectedDevicesChanged",
            "member=${evt.source}, devices=${evt.newValue}")
        // screenShareUserUuid is recomputed from the local member, whichever member's devices
        // changed. If the local member has an active share uid, the field is set to the local
        // user. Otherwise it is cleared only when it pointed at the local user, so another user's
        // uuid stays.
        if (roomContext.localMember.screenShareActiveRtcUid != null) {
          roomContext.screenShareUserUuid = roomContext.localUserUuid
        } else if (roomContext.screenShareUserUuid == roomContext.localUserUuid) {
          roomContext.screenShareUserUuid = null
        }
        roomContext.notifyListenersDelay(ConnectedDeviceListNotifier(evt))
      }
      else -> {}
    }
  }
}
