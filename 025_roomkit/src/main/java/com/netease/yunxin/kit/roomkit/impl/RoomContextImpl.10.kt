/*
 * Keeps a room's event handling in order and keeps member state up to date. Device-leave events
 * and invite-state events update member records and each member's state editor. Sequenced events
 * that arrive with a gap are buffered in a SparseArray keyed by sequence number, and curSequence
 * and latestSequence track progress. A gap either buffers the event and starts a delayed check, or
 * fetches a snapshot at once. tryHandlePendingEvents replays the run of events that follows
 * curSequence without a break, and if the gap stays open until the timer fires, a snapshot is
 * fetched instead.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import android.util.SparseArray
import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberInviteType
import com.netease.yunxin.kit.roomkit.impl.model.MemberAppInviteStateChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberDeviceLeaveEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberSIPInviteStateChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStateInfo
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.getSimpleName
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberState
import com.netease.yunxin.kit.roomkit.impl.model.RoomRole
import com.netease.yunxin.kit.roomkit.impl.model.SequenceRoomEvent
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RoomContextImpl private constructor(
    private val roomArchive: RoomArchive,
    val roomData: RoomData
) : CoroutineRunner(), NERoomContext {

    companion object {
        /**
         * Sentinel for "no sequence yet". While curSequence still holds this value,
         * handleDiscontinueRoomEvent ignores gaps because there is nothing to measure them
         * against.
         */
        const val DEFAULT_SEQUENCE = -1
    }

    /**
     * While this reads true, scheduleCheckPendingEventsJob launches no new check job.
     */
    private val isFetchingSnapshot = AtomicBoolean(false)

    /**
     * Statistics: the counters are incremented and the max sizes only grow through coerceAtLeast.
     */
    private var successfulPendingCounts = 0
    private var successfulReplayCounts = 0
    private var discontinueEventCounts = 0
    private var maxPendingEventsSize = 0
    private var maxReplayEventsSize = 0


    // 房间信息
    internal var curSequence = DEFAULT_SEQUENCE
    /**
     * Highest sequence seen in a discontinuous event. The code here raises it and never lowers it.
     */
    internal var latestSequence = DEFAULT_SEQUENCE
    /**
     * SparseArray keeps its keys sorted in ascending order, so index 0 is always the smallest
     * buffered sequence. Putting a sequence that is already present replaces the earlier event.
     */
    private val pendingEvents = SparseArray<RoomEvent>()//为了确保事件的处理顺序

    /**
     * At most one delayed check is tracked. When it is null or completed, a new one may be
     * launched.
     */
    private var checkPendingEventsJob: Job? = null

    private fun handleMemberDeviceLeaveEvent(
        eventsDispatcher: EventsDispatcher,
        event: MemberDeviceLeaveEvent
    ) {
        // The local member is matched by rtcUid, not userUuid, so another device of the same user
        // leaving is handled as a remote device leave.
        val localMemberInfo =
            event.detail.members.find { m -> m.rtcUid == localMember.rtcUid }
        if (localMemberInfo == null) {
            // Groups the departing devices by user so that each user's editor gets one set of
            // rtcUid strings. For example, (u1,101), (u1,102) and (u2,7) become u1 ->
            // {"101","102"} and u2 -> {"7"}.
            event.detail.members.groupBy { it.userUuid }.mapValues { (_, members) ->
                members.map { it.rtcUid.toString() }.toSet()
            }.forEach { (userUuid, disconnectedDevices) ->
                RoomLog.i(
                    "RoomContext",
                    "Member device leave: userUuid=$userUuid, rtcUid=$disconnectedDevices"
                )
                // No rtcUid is passed here. The safe call skips users for whom no editor is
                // returned.
                eventsDispatcher.getMemberStatesEditor(userUuid, null)
                    ?.removeConnectedDevices(disconnectedDevices)
            }
        } else {
            // A null reason, or any type other than the two listed, maps to KICK_OUT.
            val endReason = when (localMemberInfo.reason?.type) {
                "NORMAL" -> NERoomEndReason.LEAVE_BY_SELF
                "DEVICE_KICK" -> NERoomEndReason.KICK_BY_OTHER_DEVICE
                else -> NERoomEndReason.KICK_OUT
            }
            // Both the mapped end reason and the raw reason type string are passed on.
            shutdown(endReason, localMemberInfo.reason?.type)
        }
    }

    private fun handleMemberSIPInviteStateChangeEvent(
        eventsDispatcher: EventsDispatcher,
        event: MemberSIPInviteStateChangeEvent
    ) {
        RoomLog.i(
            "RoomContext",
            "MemberSIPInviteStateChangeEvent: member=${event.detail.member}"
        )
        // The SIP and App variants differ only in their log line; both go through the same
        // handler.
        handleMemberInviteStateChangeEvent(
            eventsDispatcher,
            event.detail.member,
            event.detail.operatorMember
        )
    }

    private fun handleMemberAppInviteStateChangeEvent(
        eventsDispatcher: EventsDispatcher,
        event: MemberAppInviteStateChangeEvent
    ) {
        RoomLog.i(
            "RoomContext",
            "MemberAppInviteStateChangeEvent: member=${event.detail.member}"
        )
        handleMemberInviteStateChangeEvent(
            eventsDispatcher,
            event.detail.member,
            event.detail.operatorMember
        )
    }

    private fun handleMemberInviteStateChangeEvent(
        eventsDispatcher: EventsDispatcher,
        memberInfo: MemberInfo,
        operatorMemberInfo: MemberInfo?
    ) {

        // A user not yet in uid2members is built from the event data and added through addMembers
        // with false.
        if (roomData.uid2members[memberInfo.userUuid] == null) {
            RoomLog.i(
                "RoomContext",
                "MemberInviteStateChangeEvent: member not in room, member=$memberInfo"
            )
            addMembers(
                listOf(
                    RoomMemberImpl(
                        roomData = roomData,
                        uuid = memberInfo.userUuid,
                        rtcUid = memberInfo.rtcUid,
                        name = memberInfo.userName,
                        avatar = memberInfo.userIcon,
                        roomRole = findRoleByName(memberInfo.role),
                        isBeingInvited = memberInfo.state == RoomMemberState.INVITING && memberInfo.inviteType == NERoomMemberInviteType.APP,
                        isInSipInviting = memberInfo.state == RoomMemberState.INVITING && memberInfo.inviteType == NERoomMemberInviteType.SIP,
                        inviteState = memberInfo.inviteState,
                        clientType = NEClientType.fromValue(memberInfo.clientType)
                    )
                ),
                false
            )
        } else {
            // For a known member, only name and rtcUid are refreshed; avatar, role and the other
            // fields keep their values.
            roomData.uid2members[memberInfo.userUuid]?.let {
                it.name = memberInfo.userName
            }
            roomData.uid2members[memberInfo.userUuid]?.let {
                it.rtcUid = memberInfo.rtcUid
            }
        }

        // Runs in both branches. The invite flags are computed the same way as above, and
        // operatorUuid is null when the event carries no operator.
        eventsDispatcher.getMemberStatesEditor(memberInfo.userUuid, memberInfo.rtcUid)
            ?.setStateInfo(
                MemberStateInfo(
                    isInSipInviting = memberInfo.state == RoomMemberState.INVITING && memberInfo.inviteType == NERoomMemberInviteType.SIP,
                    isBeingInvited = memberInfo.state == RoomMemberState.INVITING && memberInfo.inviteType == NERoomMemberInviteType.APP,
                    inviteState = memberInfo.inviteState,
                    operatorUuid = operatorMemberInfo?.userUuid
                )
            )
    }

    private fun handleDiscontinueRoomEvent(event: SequenceRoomEvent) {
        RoomLog.w(
            "RoomContext",
            "Handle discontinue event: cur=$curSequence, latest=$latestSequence, " +
                    "event=${event.sequence}"
        )
        // Before the first sequence is set, there is no gap to measure, so the event is dropped.
        if (curSequence == DEFAULT_SEQUENCE) {
            return
        }
        discontinueEventCounts += 1
        // Buffered mode stores the event and starts the timer. If the buffer is not emptied within
        // eventBuffMillis, the timer falls back to fetchSnapshot.
        if (roomData.eventBuffMillis > 0) {
            latestSequence = latestSequence.coerceAtLeast(event.sequence)
            pendingEvents.put(event.sequence, event)
            maxPendingEventsSize = maxPendingEventsSize.coerceAtLeast(pendingEvents.size())
            RoomLog.w(
                "RoomContext",
                "Add pending events: event=${event.getSimpleName()}-${event.sequence}, " +
                        "size=${pendingEvents.size()}, fetching=${isFetchingSnapshot.get()}"
            )
            scheduleCheckPendingEventsJob("PendingEventAdded")
        } else if (event.sequence > latestSequence) {
            latestSequence = event.sequence
            fetchSnapshot("sequence_discontinue")
        }
    }

    private fun unscheduleCheckPendingEventsJob() {
        checkPendingEventsJob?.cancel()
        checkPendingEventsJob = null
    }

    private fun scheduleCheckPendingEventsJob(reason: String) {
        // Scheduling needs no fetch in progress and no job still running (null or completed). A
        // running timer is not restarted, so the deadline counts from the event that started it.
        val canSchedule = !isFetchingSnapshot.get() && checkPendingEventsJob?.isCompleted ?: true
        RoomLog.w(
            "RoomContext",
            "Schedule check pending events: reason=$reason, canSchedule=$canSchedule"
        )
        if (canSchedule) {
            checkPendingEventsJob = lifeCycleScope.launch {
                // Waits for the buffer window before checking; cancelling the job ends this wait.
                delay(roomData.eventBuffMillis)
                // An empty buffer at this point means the gap closed in time, which is counted as
                // a success.
                if (pendingEvents.size() == 0) {
                    successfulPendingCounts += 1
                    RoomLog.w(
                        "RoomContext",
                        "Timeout to check pending events and no pending events"
                    )
                } else {
                    RoomLog.w(
                        "RoomContext",
                        "Timeout to check pending events: cur=$curSequence, latest=$latestSequence, " +
                                "size=${pendingEvents.size()}"
                    )
                    fetchSnapshot("sequence_discontinue")
                }
            }
        }
    }

    /**
     * Drains the buffer in ascending order, starting at curSequence + 1.
     */
    private fun tryHandlePendingEvents() {
        if (pendingEvents.size() != 0) {
            val eventsToReplay = mutableListOf<RoomEvent>()
            // For example, with cur=10 and keys {9,11,12,14}: 9 is removed as already handled, 11
            // and 12 are queued, and the loop stops at 14 because 13 is expected. 14 stays
            // buffered.
            val expectedSequence = curSequence + 1
            var lastProcessedSequence = expectedSequence
            do {
                // Always index 0, because removing the smallest key moves the next-smallest into
                // its place.
                val nextEventIndex = 0
                val nextEventSequence = pendingEvents.keyAt(nextEventIndex)
                val nextEvent = pendingEvents.valueAt(nextEventIndex)
                when {
                    // This key is below the next expected sequence, so it has already been
                    // handled. It is removed so it never runs twice.
                    nextEventSequence < lastProcessedSequence -> {
                        // 事件序列小于上一个处理的事件序列，忽略该事件 (缓存中有序列号重复的事件，不应该执行多次。)
                        pendingEvents.remove(nextEventSequence)
                    }

                    nextEventSequence == lastProcessedSequence -> {
                        pendingEvents.remove(nextEventSequence)
                        eventsToReplay.add(nextEvent)
                        lastProcessedSequence += 1
                    }

                    else -> {
                        // 事件序列不连贯，退出循环
                        break
                    }
                }
            } while (pendingEvents.size() != 0)

            // Events left over mean the gap is still open, so the timer keeps running, or a new
            // one is started.
            val pendingSize = pendingEvents.size()
            if (pendingSize > 0) {
                scheduleCheckPendingEventsJob("PendingEventsNotEmpty($pendingSize)")
            } else {
                // Everything was drained, so the pending timer is cancelled and the drain is
                // counted as a success.
                unscheduleCheckPendingEventsJob()
                successfulPendingCounts += 1
            }

            // Replay happens only after the scheduling decision and outside the loop, as one batch
            // in order.
            if (eventsToReplay.isNotEmpty()) {
                maxReplayEventsSize = maxReplayEventsSize.coerceAtLeast(eventsToReplay.size)
                successfulReplayCounts += 1
                replayRoomEvents(eventsToReplay)
            }
        }
    }

    private fun findRoleByName(role: String?): RoomRole {
        // A role equal to this fixed literal gets a RoomRole built from it directly, without
        // looking in the template's roles.
        if (TextUtils.equals(role, "2E57BC78A5854B26AD3C")) {
            return RoomRole("2E57BC78A5854B26AD3C")
        }
        // Otherwise the role is matched by name in template.roles, falling back to UNDEFINE when
        // no role matches.
        return template.roles.find { it.name == role } ?: RoomRole.UNDEFINE
    }

    internal fun notifyListenersDelay(action: NERoomListener.() -> Unit) {
        // Passes the listener call through postLaunch instead of calling notifyListeners directly
        // from the caller.
        postLaunch {
            notifyListeners(action)
        }
    }
}
