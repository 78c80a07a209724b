/*
 * Implements a room context that keeps the join parameters, the latest join result and the room
 * data, and hands itself to every feature controller. Each controller is built lazily on first
 * access and then reused. Lists of members being invited by SIP or in-app are recomputed from the
 * room data on every read. Each property and rejoin call is logged, then run through
 * launchWithReportAndLog with an ApiEvent carrying its arguments. The repository result is
 * delivered to the caller's callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomAnnotationController
import com.netease.yunxin.kit.roomkit.api.NERoomAppInviteController
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomSIPController
import com.netease.yunxin.kit.roomkit.api.NERoomWhiteboardController
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.live.LiveControllerImpl
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.Snapshot
import com.netease.yunxin.kit.roomkit.impl.model.castUnit
import com.netease.yunxin.kit.roomkit.impl.rtc.RtcControllerImpl
import com.netease.yunxin.kit.roomkit.impl.seat.SeatControllerImpl
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.waitingroom.WaitingRoomControllerImpl
import com.netease.yunxin.kit.xkitbase.report.ApiEvent

internal class RoomContextImpl : CoroutineRunner(), NERoomContext {

    internal val params: NEJoinRoomParams

    internal val options: NEJoinRoomOptions

    /**
     * This is a var because a successful rejoinAfterAdmittedToRoom replaces it with the member and
     * room that the new join returns.
     */
    internal var joinResult: JoinRoomResult

    private val roomData: RoomData

    override val roomUuid: String

    /**
     * The session starts as null and is overwritten only by a successful rejoin.
     */
    private var _session: String? = null

    /**
     * A new filtered list is built from roomData.uid2members on every read, so it is empty when no
     * member is inviting and never goes stale.
     */
    override val inSIPInvitingMembers: List<NERoomMember>
        get() = roomData.uid2members.values.filter { it.isInSIPInviting() }

    override val inAppInvitingMembers: List<NERoomMember>
        get() = roomData.uid2members.values.filter { it.isInAppInviting() }

    /**
     * Kotlin's default lazy is synchronized, so each controller is created at most once with this
     * context and the same instance is returned afterwards.
     */
    override val sipController: NERoomSIPController by lazy {
        SIPControllerImpl(this)
    }

    override val appInviteController: NERoomAppInviteController by lazy {
        RoomAppInviteControllerImpl(this)
    }

    override val chatController: NERoomChatControllerImpl by lazy {
        NERoomChatControllerImpl(this)
    }

    override val whiteboardController: NERoomWhiteboardController by lazy {
        WhiteboardControllerImpl(this)
    }

    override val annotationController: NERoomAnnotationController by lazy {
        AnnotationControllerImpl(this)
    }

    override val rtcController: RtcControllerImpl by lazy {
        RtcControllerImpl(this)
    }

    override val liveController: LiveControllerImpl by lazy {
        LiveControllerImpl(this)
    }

    override val seatController: SeatControllerImpl by lazy {
        SeatControllerImpl(this)
    }

    /**
     * This value is read from localMember each time rather than cached, so it reflects the local
     * member's current state.
     */
    override val isInWaitingRoom: Boolean
        get() = localMember.isInWaitingRoom()

    override fun rejoinAfterAdmittedToRoom(callback: NECallback<Unit>) {
        apiLog("rejoinAfterAdmittedToRoom")
        launchWithReportAndLog(ApiEvent("rejoinAfterAdmittedToRoom"), callback) {
            // The sequence is reset before the join request, ahead of the snapshot carrying
            // data.sequence that is applied below.
            resetSequence()
            val rejoinResult = roomRepository.joinRoomV2(params, options)
            val data = rejoinResult.data
            // On success refresh the session, local member and room snapshot, then leave the waiting room chatroom
            if (rejoinResult.isSuccess() && data != null) {
                _session = data.session
                joinResult = JoinRoomResult(data.member, data.room)
                updateLocalMemberInfo(joinResult.member)
                // The snapshot is assembled from the sequence, room and member list of the same
                // rejoin response, so all three stay consistent.
                updateRoomData(RoomSnapshotResult(data.sequence, Snapshot(data.room, data.members)), true)
                // The callback is null, so the outcome of leaving the waiting room chatroom never
                // reaches the caller's callback.
                chatController.leaveChatroom(NEChatroomType.WAITING_ROOM, null)
            }
            // The repository result goes to the callback converted to Unit in both branches, so a
            // failed rejoin is reported without touching the session or the room data.
            rejoinResult.castUnit()
        }
    }

    override val waitingRoomController: WaitingRoomControllerImpl by lazy {
        WaitingRoomControllerImpl(this)
    }

    override fun updateRoomProperty(
        key: String,
        value: String,
        associatedUserUuid: String?,
        callback: NECallback<Unit>
    ) {
        apiLog("updateRoomProperty: key=$key, value=$value, associatedUserUuid=$associatedUserUuid")
        // The key, value and associated user are attached to the reported event as well as logged.
        launchWithReportAndLog(ApiEvent("updateRoomProperty").apply {
            addParam("key", key)
            addParam("value", value)
            addParam("associatedUserUuid", associatedUserUuid)
        }, callback) {
            // The string value is sent wrapped in a map under the key "value", and a null
            // associatedUserUuid is passed through as is.
            roomRepository.updateRoomProperty(
                roomUuid,
                key,
                mapOf("value" to value),
                associatedUserUuid
            )
        }
    }

    override fun deleteRoomProperty(
        key: String,
        callback: NECallback<Unit>
    ) {
        apiLog("deleteRoomProperty: $key")
        launchWithReportAndLog(ApiEvent("deleteRoomProperty").apply {
            addParam("key", key)
        }, callback) {
            // Only the room uuid and key are sent, so there is no value to report.
            roomRepository.deleteRoomProperty(roomUuid, key)
        }
    }

    override fun updateMemberProperty(
        userUuid: String,
        key: String,
        value: String,
        callback: NECallback<Unit>
    ) {
        apiLog("updateMemberProperty: userUuid=$userUuid, key=$key, value=$value")
        launchWithReportAndLog(ApiEvent("updateMemberProperty").apply {
            addParam("userUuid", userUuid)
            addParam("key", key)
            addParam("value", value)
        }, callback) {
            // Member properties use the same one-entry map shape as room properties, addressed by
            // both the room uuid and the user uuid.
            roomRepository.updateMemberProperty(
                roomUuid,
                userUuid,
                key,
                mapOf("value" to value)
            )
        }
    }

    override fun deleteMemberProperty(
        userUuid: String,
        key: String,
        callback: NECallback<Unit>
    ) {
        apiLog("deleteMemberProperty: userUuid=$userUuid, key=$key")
        launchWithReportAndLog(ApiEvent("deleteMemberProperty").apply {
            addParam("userUuid", userUuid)
            addParam("key", key)
        }, callback) {
            // Deletion takes no map, only the room uuid, user uuid and key.
            roomRepository.deleteMemberProperty(
                roomUuid,
                userUuid,
                key
            )
        }
    }
}
