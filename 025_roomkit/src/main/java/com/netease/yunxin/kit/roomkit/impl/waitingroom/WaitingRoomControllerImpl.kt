/*
 * Keeps the waiting-room view of a room up to date and lets hosts act on it. Room events from
 * roomEventsFlow are split in handleWaitingRoomEvents: events about the local member update its
 * own waiting-room state, while others become listener callbacks. Member count and enable flag
 * live in one MutableStateFlow, and collectors started in init forward each new value to listeners
 * through post. Host commands log the call, build an ApiEvent with the arguments, then run the
 * matching WaitingRoomRepository request through launch with a wrapped callback.
 * getMyWaitingRoomState syncs the local member's own state with retries.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomController
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomInfo
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomManager
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomMember
import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.LogEventCallback
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinWaitingRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveWaitingRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomAllMembersKickedEvent
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomHostInfoChangedEvent
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomMemberAdmittedEvent
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomMemberNameChangedEvent
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomProperty
import com.netease.yunxin.kit.roomkit.impl.model.map
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.repository.WaitingRoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.xkitbase.report.ApiEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Implements NEWaitingRoomController on top of CoroutineRunner, so post and launch here run
 * against lifecycleScope; shutdown is taken in but never called in this class.
 */
internal class WaitingRoomControllerImpl(
    private val roomData: RoomData,
    private val supported: Boolean,
    private val lifecycleScope: CoroutineScope,
    private val repository: WaitingRoomRepository,
    private val roomEventsFlow: Flow<RoomEvent>,
    private val roomApiReporter: InRoomReporter,
    internal val shutdown: (NERoomEndReason) -> Unit
) : CoroutineRunner(lifecycleScope),
    NEWaitingRoomController,
    IDestroyable {
    companion object {
        private const val TAG = "WaitingRoomController"
        private const val COMPONENT_TAG = "[WAITING]"
    }

    private val roomUuid = roomData.roomUuid
    internal val localMember: LocalRoomMemberImpl = roomData.localMember
    internal val listeners = ListenerRegistry<NEWaitingRoomListener>()
    /**
     * Highest opNum accepted so far for member-count updates; 0 means none has been seen yet, so
     * the first event always wins.
     */
    private var curEventSequence = 0L
    /**
     * Single source for waitingRoomInfo; it starts with memberCount 0 and takes the enable flag
     * and background image from the room data given at construction.
     */
    private val roomInfoState = MutableStateFlow(
        WaitingRoomInfoImpl(
            memberCount = 0,
            isEnabledOnEntry = roomData.waitingRoomState.enable,
            backgroundImageUrl = roomData.waitingRoomState.backgroundImage
        )
    )

    /**
     * Volatile so a second getMyWaitingRoomState call sees a sync that is already running and does
     * not start another.
     */
    @Volatile
    private var gettingMyWaitingRoomState = false

    /**
     * Each read delegates to roomInfoState.value, so callers always get the latest snapshot rather
     * than a copy taken at construction.
     */
    override val waitingRoomInfo: NEWaitingRoomInfo by roomInfoState::value

    override fun isSupported(): Boolean {
        return supported
    }

    init {
        RoomLog.i(TAG, "init: supported=${isSupported()}")
        // 监听成员事件
        lifecycleScope.launch {
            // Events are handled one at a time in arrival order, so handlers never overlap and
            // local state follows the event order; count updates are still checked against opNum.
            roomEventsFlow.onEach { event ->
                handleWaitingRoomEvents(event)
            }.collect()
        }
        // 房间信息状态改变通知
        lifecycleScope.launch {
            // StateFlow replays its current value when collection starts and skips values equal to
            // the last one, so listeners get the initial info once and then only real changes.
            roomInfoState.collect { info ->
                post {
                    eventLog("onWaitingRoomInfoUpdated", "info=$info")
                    listeners.notifyListeners { it.onWaitingRoomInfoUpdated(info) }
                }
            }
        }
        // 本端成员的等候室状态改变通知
        lifecycleScope.launch {
            // Same pattern for the local member's status, so callers learn about their own state
            // only through onMyWaitingRoomStatusChanged, never through onMemberJoin or
            // onMemberLeave.
            localMember.myWaitingRoomState.collect { state ->
                post {
                    eventLog(
                        "onMyWaitingRoomStatusChanged",
                        "status=${state.status}, reason=${state.reason}"
                    )
                    listeners.notifyListeners {
                        it.onMyWaitingRoomStatusChanged(state.status, state.reason)
                    }
                }
            }
        }
    }

    internal fun eventLog(eventName: String, data: String = "") {
        RoomLog.event(TAG, COMPONENT_TAG, eventName, data)
    }

    private fun apiLog(methodName: String, params: String = "") {
        RoomLog.api(TAG, COMPONENT_TAG, "$methodName: $params")
    }

    private fun resultLog(methodName: String, data: String = "") {
        RoomLog.result(TAG, COMPONENT_TAG, methodName, data)
    }

    /**
     * Wraps the caller's callback twice: ApiEventCallback reports the event through
     * roomApiReporter, and LogEventCallback, the outer layer, logs the result under the event's
     * method name.
     */
    private fun <T> createApiAndLogEventCallback(
        apiEvent: ApiEvent,
        callback: NECallback<T>
    ): LogEventCallback<T> {
        return LogEventCallback(
            ApiEventCallback(roomApiReporter, apiEvent, callback),
            TAG,
            COMPONENT_TAG,
            apiEvent.methodName
        )
    }

    /**
     * Changes only the enable flag; the count and background stay as they are, and the collector
     * in init notifies listeners only if the flag actually changed.
     */
    internal fun updateWaitingRoomState(state: WaitingRoomProperty) {
        roomInfoState.update {
            it.copy(isEnabledOnEntry = state.enable)
        }
    }

    /**
     * Drops counts from events older than the last one applied. Example: with curEventSequence 0,
     * seq 5 is applied; then seq 3 is ignored and seq 7 is applied. A seq equal to the current one
     * is also ignored.
     */
    internal fun updateRoomMemberCount(seq: Long, memberCount: Int) {
        if (seq > curEventSequence || curEventSequence == 0L) {
            curEventSequence = seq
            roomInfoState.update {
                it.copy(memberCount = memberCount)
            }
        }
    }

    internal suspend fun handleWaitingRoomEvents(event: RoomEvent) {
        when (event) {
            is MemberJoinWaitingRoomEvent -> {
                // Unknown or null reason strings become -1 through mapReasonStringToIntValue.
                val reason = mapReasonStringToIntValue(event.detail.reason)
                // The local join is matched on userUuid alone. It updates the member's own state,
                // which reaches listeners through the myWaitingRoomState collector, instead of
                // firing onMemberJoin.
                if (event.detail.member.userUuid == localMember.userUuid) {
                    localMember.updateMyWaitingRoomState(1, reason)
                    updateRoomMemberCount(event.detail.opNum, event.detail.total)
                } else {
                    // The member object is built inside post, so the wrapping runs where the
                    // listeners are called.
                    post { MemberJoinHandler(event, this, reason).run() }
                    updateRoomMemberCount(event.detail.opNum, event.detail.total)
                }
            }

            is WaitingRoomAllMembersKickedEvent -> {
                // When the local member is waiting, the kick-all is reported as its own status
                // change with reason 6, the same value the reason map gives for ADMIN_KICK_ALL.
                // Otherwise listeners get onAllMembersKicked.
                if (localMember.isInWaitingRoom) {
                    localMember.updateMyWaitingRoomState(3, 6)
                    // Both branches set the count to 0, but only if opNum is newer than the last
                    // applied event.
                    updateRoomMemberCount(event.detail.opNum, 0)
                } else {
                    post {
                        eventLog("onAllMembersKicked")
                        listeners.notifyListeners { it.onAllMembersKicked() }
                    }
                    updateRoomMemberCount(event.detail.opNum, 0)
                }
            }

            is MemberLeaveWaitingRoomEvent -> {
                val userUuid = event.detail.member.userUuid
                val reason = mapReasonStringToIntValue(event.detail.reason)
                // deviceId is checked as well, so the same user leaving on another device is
                // reported as an ordinary onMemberLeave and does not change this device's state.
                if (userUuid == localMember.userUuid && event.detail.member.deviceId == DeviceId.value) {
                    localMember.updateMyWaitingRoomState(3, reason)
                    updateRoomMemberCount(event.detail.opNum, event.detail.total)
                } else {
                    post {
                        eventLog("onMemberLeave", "userUuid=$userUuid, reason=$reason")
                        listeners.notifyListeners { it.onMemberLeave(userUuid, reason) }
                    }
                    updateRoomMemberCount(event.detail.opNum, event.detail.total)
                }
            }

            is WaitingRoomMemberAdmittedEvent -> {
                val userUuid = event.detail.member.userUuid
                // Admission leaves memberCount untouched; only join, leave and kick-all events
                // carry a count here.
                if (userUuid == localMember.userUuid) {
                    localMember.updateMyWaitingRoomState(2, -1)
                } else {
                    post {
                        val admittedUuid = event.detail.member.userUuid
                        eventLog("onMemberAdmitted", "userUuid=$admittedUuid")
                        listeners.notifyListeners { it.onMemberAdmitted(admittedUuid) }
                    }
                }
            }

            is WaitingRoomMemberNameChangedEvent -> {
                val member = event.detail.member
                if (localMember.userUuid == member.userUuid) {
                    // The local name is updated before listeners are posted to, so a listener
                    // reading the local member during the callback already sees the new name.
                    localMember.name = member.userName
                }
                // operatorBy stays null when the event names no operator; otherwise it is whatever
                // roomData.getMember returns for that userUuid.
                val operatorBy = event.detail.operatorMember?.run {
                    roomData.getMember(userUuid)
                }
                post {
                    eventLog(
                        "onMemberNameChanged",
                        "userUuid=${member.userUuid}, name=${member.userName}, operatorBy=$operatorBy"
                    )
                    listeners.notifyListeners {
                        it.onMemberNameChanged(member.userUuid, member.userName, operatorBy)
                    }
                }
            }

            is WaitingRoomHostInfoChangedEvent -> {
                // The managers from the event are passed to listeners as NEWaitingRoomManager, with
                // no local state kept.
                val managers = WaitingRoomManagerMapper(event.detail.managers)
                post {
                    eventLog("onManagersUpdated", "managers=$managers")
                    listeners.notifyListeners { it.onManagersUpdated(managers) }
                }
            }

            else -> {}
        }
    }

    /**
     * Every command below follows this pattern: log the call, record the arguments on an ApiEvent,
     * then return the repository result from the launch block so it reaches the wrapped callback.
     */
    override fun admitMember(userUuid: String, autoAdmit: Boolean, callback: NECallback<Unit>) {
        apiLog("admitMember", "userUuid=$userUuid, autoAdmit=$autoAdmit")
        val event = ApiEvent("admitMember")
        event.addParam("userUuid", userUuid)
        event.addParam("autoAdmit", autoAdmit)
        val callback = createApiAndLogEventCallback(event, callback)
        launch(callback) {
            repository.admitMember(roomUuid, userUuid, autoAdmit)
        }
    }

    override fun admitAllMembers(callback: NECallback<Unit>) {
        apiLog("admitAllMembers")
        val event = ApiEvent("admitAllMembers")
        val callback = createApiAndLogEventCallback(event, callback)
        launch(callback) {
            repository.admitAllMembers(roomUuid)
        }
    }

    override fun expelMember(userUuid: String, disallowRejoin: Boolean, callback: NECallback<Unit>) {
        apiLog("expelMember", "userUuid=$userUuid, disallowRejoin=$disallowRejoin")
        val event = ApiEvent("expelMember")
        event.addParam("userUuid", userUuid)
        event.addParam("disallowRejoin", disallowRejoin)
        val callback = createApiAndLogEventCallback(event, callback)
        launch(callback) {
            repository.expelMember(roomUuid, userUuid, disallowRejoin)
        }
    }

    override fun expelAllMembers(disallowRejoin: Boolean, callback: NECallback<Unit>) {
        apiLog("expelAllMembers", "disallowRejoin=$disallowRejoin")
        val event = ApiEvent("expelAllMembers")
        event.addParam("disallowRejoin", disallowRejoin)
        val callback = createApiAndLogEventCallback(event, callback)
        launch(callback) {
            repository.expelAllMembers(roomUuid, disallowRejoin)
        }
    }

    override fun putInWaitingRoom(userUuid: String, callback: NECallback<Unit>) {
        apiLog("putInWaitingRoom", "userUuid=$userUuid")
        val event = ApiEvent("putInWaitingRoom")
        event.addParam("userUuid", userUuid)
        val callback = createApiAndLogEventCallback(event, callback)
        launch(callback) {
            repository.putInWaitingRoom(roomUuid, userUuid)
        }
    }

    /**
     * Nothing is changed locally here; the cached enable flag changes only through
     * updateWaitingRoomState.
     */
    override fun enableWaitingRoomOnEntry(callback: NECallback<Unit>) {
        apiLog("enableWaitingRoomOnEntry")
        val event = ApiEvent("enableWaitingRoomOnEntry")
        val callback = createApiAndLogEventCallback(event, callback)
        launch(callback) {
            repository.enableWaitingRoomOnEntry(roomUuid)
        }
    }

    override fun disableWaitingRoomOnEntry(admitAll: Boolean, callback: NECallback<Unit>) {
        apiLog("disableWaitingRoomOnEntry", "admitAll=$admitAll")
        val event = ApiEvent("disableWaitingRoomOnEntry")
        event.addParam("admitAll", admitAll)
        val callback = createApiAndLogEventCallback(event, callback)
        launch(callback) {
            repository.disableWaitingRoomOnEntry(roomUuid, admitAll)
        }
    }

    /**
     * Answers from the cached state without any request, so the result can trail the server until
     * updateWaitingRoomState is called.
     */
    override fun isWaitingRoomEnabledOnEntry(): Boolean {
        apiLog("isWaitingRoomEnabledOnEntry")
        return roomInfoState.value.isEnabledOnEntry.also {
            resultLog("isWaitingRoomEnabledOnEntry", "$it")
        }
    }

    override fun getMemberList(
        joinTime: Long,
        size: Int,
        asc: Boolean,
        callback: NECallback<List<NEWaitingRoomMember>>
    ) {
        apiLog("getMemberList", "joinTime=$joinTime, size=$size, asc=$asc")
        val event = ApiEvent("getMemberList")
        event.addParam("joinTime", joinTime)
        event.addParam("size", size)
        event.addParam("asc", asc)
        val callback = createApiAndLogEventCallback(event, callback)
        launch(callback) {
            // The raw list size is logged on success before the items are wrapped as
            // WaitingRoomMemberImpl; a failed result passes through map unchanged.
            repository.getMemberList(roomUuid, joinTime, size, asc)
                .onSuccessWithData { response ->
                    eventLog("getMemberList", "size=${response.members.size}")
                }
                .map { response -> response?.let(MemberListMapper) }
        }
    }

    override fun getWaitingRoomManagerList(callback: NECallback<List<NEWaitingRoomManager>>) {
        apiLog("getWaitingRoomManagerList")
        val event = ApiEvent("getWaitingRoomManagerList")
        val callback = createApiAndLogEventCallback(event, callback)
        launch(callback) {
            repository.getWaitingRoomManagerList(roomUuid)
                .map { managers -> managers?.let(WaitingRoomManagerMapper) }
        }
    }

    /**
     * Runs only when the feature is supported and no sync is already running; calls made during a
     * sync are ignored rather than queued.
     */
    internal fun getMyWaitingRoomState() {
        if (isSupported() && !gettingMyWaitingRoomState) {
            gettingMyWaitingRoomState = true
            RoomLog.i(TAG, "Sync my waiting room state")
            launch {
                // Makes up to three tries with delays of 1000 × count ms after each failure: 0 ms
                // after the first, 1 s after the second, and 2 s after the third before the loop
                // ends.
                for (count in 0 until 3) {
                    // On success the server status is stored as is and its reason string goes
                    // through the same map as event reasons.
                    val result = repository.getMyState(roomUuid).onSuccessWithData { state ->
                        localMember.updateMyWaitingRoomState(
                            state.status,
                            mapReasonStringToIntValue(state.reason)
                        )
                    }
                    // Stop retrying once synced or when the error won't go away on retry
                    if (result.isSuccess || result.code == 602003 || result.code == 1004) {
                        break
                    }
                    delay(1000L * count)
                }
                // Cleared after the loop, whether it ended by success, a final error code or
                // running out of tries, so a later call can sync again.
                gettingMyWaitingRoomState = false
            }
        }
    }

    override fun changeMemberName(userUuid: String, name: String, callback: NECallback<Unit>) {
        apiLog("changeMemberName", "userUuid=$userUuid, name=$name")
        val event = ApiEvent("changeMemberName")
        event.addParam("userUuid", userUuid)
        event.addParam("name", name)
        val callback = createApiAndLogEventCallback(event, callback)
        launch(callback) {
            repository.changeMemberName(roomUuid, userUuid, name)
        }
    }

    override fun addListener(listener: NEWaitingRoomListener) {
        apiLog("addListener", "listener=$listener")
        listeners.addListener(listener)
        resultLog("addListener")
    }

    override fun removeListener(listener: NEWaitingRoomListener) {
        apiLog("removeListener", "listener=$listener")
        listeners.removeListener(listener)
        resultLog("removeListener")
    }

    /**
     * Only the listeners are cleared; the collectors started in init keep running in
     * lifecycleScope, but their notifications reach no one.
     */
    override fun destroy() {
        apiLog("destroy")
        listeners.clear()
        resultLog("destroy")
    }

    /**
     * Turns the server's reason strings into the integer reasons handed to listeners; two strings
     * share 6, and anything unmatched, including null, gives -1.
     */
    internal fun mapReasonStringToIntValue(reason: String?): Int {
        return when (reason) {
            "NORMAL" -> 0
            "MOVE_TO_WAITING_ROOM" -> 1
            "SYS_KICK" -> 2
            "ADMIN_KICK" -> 3
            "ADMIN_KICK_ALL", "REASON_ALL_KICK" -> 6
            "TIMEOUT" -> 4
            "PERMIT" -> 5
            else -> -1
        }
    }
}
