/*
 * Holds the live state of one joined room and turns server room and member events into state
 * changes or a shutdown. The constructor seeds a RoomData from the entry info. The handle* methods
 * then edit room-wide state through a RoomStatesHolder, and per-member state through editors
 * fetched from an EventsDispatcher. Self-leave and room-close events are mapped to an
 * NERoomEndReason and passed to shutdown, except a move to the waiting room, which keeps the
 * context alive. Public API calls run as coroutines whose callbacks are wrapped for logging and
 * reporting.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomClosedEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomRemainingSecondsRenewEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomStatesHolder
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RtcStatsHelper
import com.netease.yunxin.kit.xkitbase.report.ApiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

private const val TAG = "RoomContext"

private const val LOG_PREFIX = "[ROOM_CONTEXT]"

internal class RoomContextImpl(
        internal val roomUuid: String,
        var appKey: String,
        internal val roomArchiveId: String?,
        internal val localUserUuid: String,
        info: RoomEntryInfo,
        internal val roomService: RoomService,
        internal val neRtcEngine: NERtcEx,
        var isLiveOnly: Boolean,
        private val engineSharedWithOtherProduct: Boolean,
        private val autoDestroyNERtcEngine: Boolean,
        private val shouldAutoInitRtc: Boolean
) : CoroutineRunner("RoomContext"), NERoomContext {

    /**
     * Missing audio profile and scenario fall back to STANDARD and SPEECH. Every other field is
     * copied from the entry info before any event handler runs.
     */
    private val roomData: RoomData =
            RoomData(
                            roomUuid = roomUuid,
                            rtcChannelName = info.rtcChannelName,
                            rtcAudioProfile = info.audioProfile ?: KitRtcAudioProfile.STANDARD,
                            rtcAudioScenario = info.audioScenario ?: KitRtcAudioScenario.SPEECH
                    )
            .apply {
                remainingSeconds = info.remainingSeconds
                live = info.live
                live?.let {
                    // Live info that lacks either liveUuid or pushUrl is replaced by one that
                    // keeps only the on/off flag. For example, a live value of 0 stays 0, while 2
                    // or any other non-zero value becomes 1; all URLs become null.
                    if (it.liveUuid == null || it.pushUrl == null) {
                        live =
                                LiveStateData(
                                        pushUrl = null,
                                        httpPullUrl = null,
                                        hlsPullUrl = null,
                                        rtmpPullUrl = null,
                                        isLive = if (it.live == 0) 0 else 1,
                                        liveUuid = null
                                )
                    }
                }
                isFocusMode = info.isFocusMode
                sipPhone = info.sipPhone
                screenUid = info.screenUid
                whiteboardSharingUuid = info.whiteboardSharingUid
                whiteboardUid = info.whiteboardUid
                duration = info.duration
                // The mute and waiting-room states are updated in place, and only when RoomData
                // already holds a non-null instance.
                mute?.update(info.isMute)
                isNeedPassword = info.isNeedPassword
                isOpenedByApp = info.isOpenedByApp
                recordId = info.recordId
                waitingRoom?.update(info.waitingRoomOn)
                waitingRoomUids = info.waitingRoomUids

                // Custom room properties from entry go into the same holder that later update and
                // delete events edit.
                propertyHolder.putAll(info.properties)
            }

    /**
     * Labels reports with "RoomContext" and sends them through the room service's API reporter;
     * launchWithReportAndLog uses it for every API event.
     */
    internal var roomApiReporter: InRoomReporter =
            InRoomReporter("RoomContext", roomService.getApiReporter())

    private val remainingSeconds: Long = info.remainingSeconds

    /**
     * Applies only the parts of a property update that are present, so fields absent from the
     * event keep their current values.
     */
    private fun handleRoomPropertyUpdateEvent(
            statesHolder: RoomStatesHolder,
            event: RoomPropertyUpdateEvent
    ) {
        event.detail.properties.extraProperties?.let { statesHolder.propertyHolder.putAll(it) }

        // The sharing member is refreshed right after the sharing uuid and operator are stored.
        event.detail.properties.wbSharingUuid?.let {
            statesHolder.updateWhiteboardSharingInfo(it.value, event.operatorUuid)
            statesHolder.updateWhiteboardSharingMember()
        }

        event.detail.properties.live?.let { statesHolder.liveState = it }

        event.detail.properties.mute?.let { statesHolder.updateRoomBanState(it, true) }

        event.detail.properties.record?.let {
            statesHolder.updateRecordId(recordId = it.recordId, operatorUuid = event.operatorUuid)
        }
        event.detail.properties.waitingRoom?.let { statesHolder.waitingRoomState = it }
    }

    /**
     * The four known keys reset their typed state first. Every key, known or not, is then removed
     * from the generic property holder.
     */
    private fun handleRoomPropertyDeleteEvent(
            statesHolder: RoomStatesHolder,
            event: RoomPropertyDeleteEvent
    ) {
        when (event.detail.key) {
            "wbSharingUuid" -> {
                statesHolder.updateWhiteboardSharingInfo(null, event.operatorUuid)
                statesHolder.updateWhiteboardSharingMember()
            }
            "record" -> {
                statesHolder.updateRecordId(null, event.operatorUuid)
            }
            "live" -> {
                statesHolder.liveState = null
            }
            "waitingRoom" -> {
                // Keeps the rest of the waiting-room state and only switches isOn to false.
                statesHolder.waitingRoomState =
                        statesHolder.waitingRoomState.run { copy(isOn = false) }
            }
        }
        statesHolder.propertyHolder.remove(event.detail.key)
    }

    /**
     * Member events are ignored when no editor exists for the given user uuid and rtc uid pair.
     */
    private fun handleMemberPropertyUpdateEvent(
            dispatcher: EventsDispatcher,
            event: MemberPropertyUpdateEvent
    ) {
        val memberStatesEditor =
                dispatcher.getMemberStatesEditor(
                        event.detail.operated.userUuid,
                        event.detail.operated.rtcUid
                )
        if (memberStatesEditor == null) {
            return
        }

        event.detail.properties.audioDisconnected?.let {
            memberStatesEditor.audioConnectedRtcUid = it.activeRtcUid
        }
        event.detail.properties.extraProperties?.let {
            memberStatesEditor.propertyHolder.putAll(it)
        }
        // The notifyExt on the mute envelope is copied onto each changed channel before
        // conversion. Only channels flagged modified == true replace the member's chat, audio or
        // video mute, so the others keep their prior value.
        val muteNotifyExt = event.detail.properties.mute?.notifyExt
        if (event.detail.properties.mute?.chat?.modified == true) {
            memberStatesEditor.chatMute =
                    event.detail.properties.mute!!.chat!!.run {
                        notifyExt = muteNotifyExt
                        covertMuteInfoToMemberMuteInfo(this)
                    }
        }
        if (event.detail.properties.mute?.audio?.modified == true) {
            memberStatesEditor.audioMute =
                    event.detail.properties.mute!!.audio!!.run {
                        notifyExt = muteNotifyExt
                        covertMuteInfoToMemberMuteInfo(this)
                    }
        }
        if (event.detail.properties.mute?.video?.modified == true) {
            memberStatesEditor.videoMute =
                    event.detail.properties.mute!!.video!!.run {
                        notifyExt = muteNotifyExt
                        covertMuteInfoToMemberMuteInfo(this)
                    }
        }
    }

    /**
     * Removes just the named custom property from the member, and does nothing for an unknown
     * member.
     */
    private fun handleMemberPropertyDeleteEvent(
            dispatcher: EventsDispatcher,
            event: MemberPropertyDeleteEvent
    ) {
        val memberStatesEditor =
                dispatcher.getMemberStatesEditor(
                        event.detail.operated.userUuid,
                        event.detail.operated.rtcUid
                )
        if (memberStatesEditor == null) {
            return
        }

        memberStatesEditor.propertyHolder.remove(event.detail.key)
    }

    /**
     * Runs its checks in order: the user must be local, no observer change may be in progress, and
     * this device must appear in either deviceId or deviceIds. Only then is the reason mapped to
     * an end reason.
     */
    private fun handleSelfLeaveEvent(selfLeaveInfo: MemberLeaveInfo, operateBy: String?) {
        if (selfLeaveInfo.userUuid != localUserUuid) {
            return
        }

        val reason = selfLeaveInfo.reason?.type
        RoomLog.w(
                TAG,
                "self leave reason: ${selfLeaveInfo.reason}, isSelfObserver = ${isSelfObserver()}"
        )

        if (isChangingObserver) {
            return
        }

        // Only react when the leave targets this device
        if (selfLeaveInfo.reason?.deviceId != DeviceId.value &&
                        !(selfLeaveInfo.reason?.deviceIds?.toSet() ?: setOf()).contains(
                                DeviceId.value
                        )
        ) {
            return
        }

        // A waiting-room move sends this device to the waiting room only if it is listed in
        // waitingRoomDeviceIds. Otherwise it ends as KICK_OUT, with the raw reason attached.
        if (reason == "MOVE_TO_WAITING_ROOM") {
            if (
            (selfLeaveInfo.reason!!.waitingRoomDeviceIds?.toSet()
                            ?: setOf()).contains(DeviceId.value)
            ) {
                handleSelfPuttedInWaitingRoom()
            } else {
                shutdown(NERoomEndReason.KICK_OUT, reason)
            }
            return
        }

        // An admin kick shuts down without passing the raw reason string.
        if (reason == "ADMIN_KICK") {
            shutdown(NERoomEndReason.KICK_OUT)
            return
        }

        val reasonEnum =
                when {
                    reason == "NORMAL_RTC_OFFLINE" -> NERoomEndReason.END_OF_RTC
                    reason == "SELF_KICK" -> NERoomEndReason.KICK_BY_SELF
                    // Any other reason counts as a kick when the operator is not the local user,
                    // null included. Only a leave the local user operated becomes LEAVE_BY_SELF.
                    operateBy != localUserUuid -> NERoomEndReason.KICK_OUT
                    else -> NERoomEndReason.LEAVE_BY_SELF
                }
        shutdown(reasonEnum, reason)
    }

    /**
     * Leaves chat and RTC without calling shutdown. The local member is marked as in the waiting
     * room, member RTC caches are cleared, and both member maps keep only the local entry.
     */
    private fun handleSelfPuttedInWaitingRoom() {
        RoomLog.i(TAG, "Handle self putted in waiting room")
        localMember.updateMyWaitingRoomState(1, 1)
        roomData.clearMemberClientSideRtcStateCache(null)
        roomData.uid2members.removeWhen { s, _ -> s != localUserUuid }
        roomData.rtcId2members.removeWhen { id, _ -> id != localMember.rtcUid }

        chatController.leaveChatroom()
        rtcController.leaveLocalRtcChannel()
    }

    /**
     * Known close reasons map to matching end reasons. For an unrecognised one, such as "FOO", the
     * result is UNKNOWN and "FOO" is passed on; known reasons pass null.
     */
    private fun handleCloseEvent(event: RoomClosedEvent) {
        val reason =
                when (event.detail.reason) {
                    "CLOSE_BY_MEMBER" -> NERoomEndReason.CLOSE_BY_MEMBER
                    "CLOSE_ON_CONNECTOR_SESSION_TIMEOUT" ->
                            NERoomEndReason.CLOSE_ON_CONNECTOR_SESSION_TIMEOUT
                    "CLOSE_BY_BACKEND" -> NERoomEndReason.CLOSE_BY_BACKEND
                    "END_OF_LIFE" -> NERoomEndReason.END_OF_LIFE
                    "ALL_MEMBERS_OUT" -> NERoomEndReason.ALL_MEMBERS_OUT
                    else -> NERoomEndReason.UNKNOWN
                }
        shutdown(reason, event.detail.reason.takeIf { reason == NERoomEndReason.UNKNOWN })
    }

    /**
     * Adjusts the renewed remaining seconds by how old the event is, and uses -1 when the server
     * gives no value.
     */
    private fun handleRoomRemainingSecondsRenewEvent(
            dispatcher: EventsDispatcher,
            event: RoomRemainingSecondsRenewEvent
    ) {
        if (dispatcher.ts != null && event.timestamp != null) {
            val ts = dispatcher.ts!!
            // The dispatcher time and the event time are in milliseconds. For example, 1,000,000
            // minus 990,000 gives 10 s, so a renewed value of 300 is stored as 290.
            val timeDiff = (ts - event.timestamp!!) / 1000
            roomData.remainingSeconds = event.renewData.remainingSeconds?.let { it - timeDiff } ?: -1
        } else {
            // Without both timestamps, the renewed value is stored unadjusted.
            roomData.remainingSeconds = event.renewData.remainingSeconds ?: -1
        }
    }

    internal fun isMemberWhiteboardSharing(userUuid: String): Boolean {
        return roomData.whiteboardSharingUuid == userUuid
    }

    var screenShareUserUuid: String? = null

    fun getScreenSharingUserUuid(): String? = screenShareUserUuid

    /**
     * Compares the local role with a fixed role string; the self-leave log prints the result.
     */
    private fun isSelfObserver(): Boolean {
        return TextUtils.equals(this.localUserRole, "2E57BC78A5854B26AD3C")
    }

    /**
     * Created lazily by the first addRtcStatsListener, so a remove before any add does nothing.
     */
    private var rtcStatsHelper: RtcStatsHelper? = null

    /**
     * While true, self-leave events are ignored after they are logged.
     */
    private var isChangingObserver = false

    private fun apiLog(log: String) {
        RoomLog.api(TAG, LOG_PREFIX, log)
    }

    private fun resultLog(methodName: String, data: String = "") {
        RoomLog.result(TAG, LOG_PREFIX, methodName, data)
    }

    /**
     * The caller's callback is wrapped in a logging callback, which is in turn wrapped in a
     * reporting callback. The outer one goes to CoroutineRunner.launch along with the action.
     */
    private fun <T> launchWithReportAndLog(
            apiEvent: ApiEvent,
            callback: NECallback<T>?,
            action: suspend CoroutineScope.() -> NEResult<T>
    ): Job {
        val logCallback = LogEventCallback(callback, TAG, LOG_PREFIX, apiEvent.methodName)
        val reportCallback = ApiEventCallback(roomApiReporter, apiEvent, logCallback)
        return launch(reportCallback, action)
    }

    override fun addRtcStatsListener(listener: NERoomRtcStatsListener) {
        apiLog("addRtcStatsListener: listener=$listener")
        // One helper, bound to this room's RoomData, is shared by all listeners added later.
        if (rtcStatsHelper == null) {
            rtcStatsHelper = RtcStatsHelper(roomData)
        }
        rtcStatsHelper?.addRtcStatsListener(listener)
        resultLog("addRtcStatsListener")
    }

    override fun removeRtcStatsListener(listener: NERoomRtcStatsListener) {
        apiLog("removeRtcStatsListener, listener=$listener")
        rtcStatsHelper?.removeRtcStatsListener(listener)
        resultLog("removeRtcStatsListener")
    }
}
