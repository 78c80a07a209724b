/*
 * Keeps the client-side model of one room: members live in the RoomData map keyed by user uuid,
 * room listeners sit in a registry, and handlers turn server events into member or room state
 * edits. Members enter through addMembers, where new ones are stored and known ones are merged,
 * and leave through removeMembers; both pass the affected list to listeners through
 * notifyListenersDelay. createMember builds a RoomMemberImpl from a server RoomMember record. The
 * handleXxxEvents(listen) methods add or remove one fixed listener object, so each call with true
 * should later be matched by a call with false. Stream events are applied through a member states
 * editor taken from an EventsDispatcher, and room-level events through a RoomStatesHolder.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.annotation.SuppressLint
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.NetworkUtils
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberRelayInfo
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NESeatInfo
import com.netease.yunxin.kit.roomkit.impl.model.InternalDeviceInfo
import com.netease.yunxin.kit.roomkit.impl.model.MultiDeviceInfo
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomMember
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomStatesHolder
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamResetEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomExtUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMaxMembersChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomNameUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * Holds the state of one room, given as roomData, as seen by the local user identified by
 * localUserUuid.
 */
class RoomContextImpl(
    private val roomData: RoomData,
    internal val localUserUuid: String
) : CoroutineRunner(), NERoomContext {

    /**
     * Cleared to null by handleMemberStreamResetEvent, together with the member's stream fields.
     */
    internal var screenShareUserUuid: String? = null

    /**
     * Listeners registered here receive the member join and leave callbacks raised by addMembers
     * and removeMembers.
     */
    internal val roomListenerRegistry: ListenerRegistry<NERoomListener> = ListenerRegistry()

    /**
     * Only logs connectivity changes. It is a single stored instance so that unregistering in
     * handleNetworkStatusEvents removes the same object that was registered.
     */
    private val networkStateListener = object : NetworkUtils.NetworkStateListener {
        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            RoomLog.i("RoomContext", "network connected: $networkType")
        }

        override fun onDisconnected() {
            RoomLog.i("RoomContext", "network disconnected")
        }
    }

    private fun notifyListeners(action: (NERoomListener)->Unit) {
        roomListenerRegistry.notifyListeners(action)
    }

    /**
     * With needNotify false, the map is still filled and the whiteboard sharer is still
     * recomputed, but no join callback is raised. For example, given the local user (already in
     * the map) and a new user B, the local entry is skipped, B is stored, and only B is announced.
     */
    private fun addMembers(members: List<RoomMemberImpl>, needNotify: Boolean = true) {
        if (members.isEmpty()) {
            return
        }
        RoomLog.i("RoomContext", "add members: ${members.joinToString { "${it.userUuid}|${it.name}" }}")
        val willNotifyMembers = (mutableListOf<RoomMemberImpl>())
        // skip the local member when it is already in the room
        members.filterNot {
            it.userUuid == localUserUuid
                    && roomData.uid2members.containsKey(localUserUuid)
        }.forEach { member ->
            val existMember = roomData.uid2members[member.userUuid]
            // A first-time member gets the property change listener once, when it is stored.
            // Merged members keep the listener they already have.
            if (existMember == null) {
                member.addPropertyChangeListener(memberPropertyChangeListener)
                roomData.uid2members[member.userUuid] = member
                willNotifyMembers.add(member)
            } else {
                // The incoming data is merged into the stored object, and that stored object, not
                // the incoming copy, is what listeners receive.
                updateMemberInfo(existMember, member)
                willNotifyMembers.add(existMember)
            }
        }
        // Runs after every non-empty batch, so the whiteboard sharer reflects the updated map even
        // when no notification follows.
        roomData.updateWhiteboardSharingMember()
        if (needNotify) {
            // Members still in SIP or in-app inviting stay in the map but are not announced as
            // joined. If every member in the batch is inviting, no callback fires.
            willNotifyMembers.filter {
                !it.isInSIPInviting && !it.isInAppInviting
            }.let {
                if (it.isNotEmpty())
                    notifyListenersDelay { listener ->
                        listener.onMemberJoinRoom(it)
                    }
            }
        }
    }

    /**
     * Sharing and device state are reset on the member objects themselves before removal, because
     * these same objects are handed to onMemberLeaveRoom. A uuid that is not in the map changes
     * nothing in the map, but that member is still reported as leaving.
     */
    internal fun removeMembers(members: List<RoomMemberImpl>) {
        if (members.isEmpty()) {
            return
        }
        RoomLog.i("RoomContext", "remove members: ${members.joinToString { "${it.userUuid}|${it.name}" }}")
        members.forEach { member ->
            member.apply {
                sharingScreen = false
                connectedDeviceMap = emptyMap()
            }
            roomData.uid2members.remove(member.userUuid)
        }
        notifyListenersDelay {
            it.onMemberLeaveRoom(members)
        }
    }

    /**
     * Only entries whose key parses as a Long are kept, and the original string stays as the map
     * key. For example, {"123": state 2, "abc": …} becomes {"123" → device with uid 123 and
     * serverRtcState true}, and "abc" is dropped. Null input gives an empty map.
     */
    private fun parseDevicesMap(multiDevices: Map<String, MultiDeviceInfo>?): Map<String, InternalDeviceInfo> {
        return multiDevices?.mapNotNull { entry ->
            val uid = entry.key.toLongOrNull()
            uid?.let {
                entry.key to InternalDeviceInfo(
                    it,
                    NEClientType.fromValue(entry.value.clientType),
                    entry.value.deviceId
                ).apply {
                    serverRtcState = entry.value.state == 2
                }
            }
        }?.toMap() ?: emptyMap()
    }

    /**
     * An active rtc uid is null when the matching stream is absent, isInChatroom defaults to false
     * when states are missing, and relayInfo is set only when the properties carry one.
     */
    private fun createMember(
        member: RoomMember
    ): RoomMemberImpl {
        return RoomMemberImpl(
            roomData,
            member.userUuid,
            member.rtcUid,
            name = member.userName,
            avatar = member.userIcon,
            role = findRoleByName(member.role),
            connectedDeviceMap = parseDevicesMap(member.properties.multiDevices),
            audioDisconnectedRtcUid = member.properties.audioDisconnected?.activeRtcUid,
            audioActiveRtcUid = member.streams.audio?.activeRtcUid,
            videoActiveRtcUid = member.streams.video?.activeRtcUid,
            isInChatroom = member.properties.states?.isInChatroom ?: false,
            screenShareActiveRtcUid = member.streams.subVideo?.activeRtcUid,
            systemAudioShareActiveRtcUid = member.streams.subAudio?.activeRtcUid,
            isSharingWhiteboard = isMemberWhiteboardSharing(member.userUuid),
            muteChatInfo = covertMuteInfoToMemberMuteInfo(member.properties.mute?.chat),
            muteAudioInfo = covertMuteInfoToMemberMuteInfo(member.properties.mute?.audio),
            muteVideoInfo = covertMuteInfoToMemberMuteInfo(member.properties.mute?.video),
            inWaitingRoom = member.inWaitingRoom,
            properties = member.properties.extraProperties,
            clientType = NEClientType.fromValue(member.clientType),
            ext = member.ext,
            inSIPInviting = member.isInSIPInviting,
            inAppInviting = member.isInAppInviting,
            inviteState = member.inviteState,
            relayInfo = member.properties.relayInfo?.let {
                NERoomMemberRelayInfo(it.fromRoomUuid)
            }
        )
    }

    /**
     * A successful response with null data is ignored. No failure handler is overridden here, so
     * errors take the NECallback2 default path.
     */
    internal fun fetchSeatInfo() {
        RoomLog.i("RoomContext", "fetch seat info")
        seatController.getSeatInfo(object : NECallback2<NESeatInfo>() {
            override fun onSuccess(data: NESeatInfo?) {
                super.onSuccess(data)
                data?.let {
                    seatController.handleSeatListItemChanged(it.seatItems)
                }
            }
        })
    }

    /**
     * The lint check is suppressed because registering for network status is flagged as needing a
     * permission.
     */
    @SuppressLint("MissingPermission")
    internal fun handleNetworkStatusEvents(listen: Boolean) {
        if (listen) {
            NetworkUtils.registerNetworkStatusChangedListener(networkStateListener)
        } else {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStateListener)
        }
    }

    /**
     * The auth service is looked up on each call, and the same authEventListener is added or
     * removed.
     */
    internal fun handleAuthEvents(listen: Boolean) {
        val authService = NERoomKit.instance.getService(NEAuthService::class.java)
        if (listen) {
            authService.addAuthListener(authEventListener)
        } else {
            authService.removeAuthListener(authEventListener)
        }
    }

    internal fun handleImEvents(listen: Boolean) {
        if (listen) {
            imRepository.addAuthListener(imEventListener)
        } else {
            imRepository.removeAuthListener(imEventListener)
        }
    }

    /**
     * Only streams present in the event are touched. For each one, the operator record stores the
     * on flag and who changed it, and the active rtc uid is kept only while the flag is on. For
     * example, audio present with isAudioOn false sets audioActiveRtcUid to null. If no editor is
     * returned for the member, nothing happens.
     */
    private fun handleMemberStreamUpdateEvent(
        dispatcher: EventsDispatcher,
        event: MemberStreamUpdateEvent
    ) {
        dispatcher.getMemberStatesEditor(
            event.detail.member.userUuid,
            event.detail.member.rtcUid
        )?.run {
            val operatorUuid = event.detail.operator?.userUuid
            event.detail.streams.apply {
                audio?.let {
                    audioStateOperatorRecord.set(isAudioOn, operatorUuid)
                    audioActiveRtcUid = if (isAudioOn) audio?.rtcUid else null
                }
                video?.let {
                    videoStateOperatorRecord.set(isVideoOn, operatorUuid)
                    videoActiveRtcUid = if (isVideoOn) video?.rtcUid else null
                }
                subVideo?.let {
                    screenShareStateOperatorRecord.set(isSubVideoOn, operatorUuid)
                    screenShareActiveRtcUid = if (isSubVideoOn) subVideo?.rtcUid else null
                }
                subAudio?.let {
                    screenShareStateOperatorRecord.set(isSubAudioOn, operatorUuid)
                    systemAudioShareActiveRtcUid = if (isSubAudioOn) subAudio?.rtcUid else null
                }
            }
        }
    }

    /**
     * Clears the operator record and the active rtc uid of the one stream named by streamType. Any
     * other streamType string falls through the when without effect.
     */
    private fun handleMemberStreamDeleteEvent(
        dispatcher: EventsDispatcher,
        event: MemberStreamDeleteEvent
    ) {
        dispatcher.getMemberStatesEditor(
            event.detail.member.userUuid,
            event.detail.member.rtcUid
        )?.run {
            val operatorUuid = event.detail.operator?.userUuid
            when (event.detail.streamType) {
                "audio" -> {
                    audioStateOperatorRecord.set(false, operatorUuid)
                    audioActiveRtcUid = null
                }
                "video" -> {
                    videoStateOperatorRecord.set(false, operatorUuid)
                    videoActiveRtcUid = null
                }
                "subAudio" -> {
                    screenShareStateOperatorRecord.set(false, operatorUuid)
                    systemAudioShareActiveRtcUid = null
                }
                "subVideo" -> {
                    screenShareStateOperatorRecord.set(false, operatorUuid)
                    screenShareActiveRtcUid = null
                }

            }
        }
    }

    /**
     * Clears every stream of the member at once, along with its operator records. It also clears
     * the context-level screenShareUserUuid, whichever member the event names.
     */
    private fun handleMemberStreamResetEvent(
        dispatcher: EventsDispatcher,
        event: MemberStreamResetEvent
    ) {
        dispatcher.getMemberStatesEditor(
            event.detail.member.userUuid,
            event.detail.member.rtcUid
        )?.run {
            audioStateOperatorRecord.clear()
            audioActiveRtcUid = null
            videoStateOperatorRecord.clear()
            videoActiveRtcUid = null
            screenShareStateOperatorRecord.clear()
            this@RoomContextImpl.screenShareUserUuid = null
            systemAudioShareActiveRtcUid = null
        }
    }

    /**
     * This handler and the two after it forward a single room-level field from the event detail to
     * the RoomStatesHolder without changing it.
     */
    private fun handleRoomNameUpdateEvent(
        statesHolder: RoomStatesHolder,
        event: RoomNameUpdateEvent
    ) {
        statesHolder.updateRoomName(event.detail.roomName)
    }

    private fun handleRoomMaxMembersChangeEvent(
        statesHolder: RoomStatesHolder,
        event: RoomMaxMembersChangeEvent
    ) {
        statesHolder.updateRoomMaxMembers(event.detail.maxMembers)
    }

    private fun handleRoomExtUpdateEvent(
        statesHolder: RoomStatesHolder,
        event: RoomExtUpdateEvent
    ) {
        statesHolder.updateRoomExt(event.detail.ext)
    }

}
