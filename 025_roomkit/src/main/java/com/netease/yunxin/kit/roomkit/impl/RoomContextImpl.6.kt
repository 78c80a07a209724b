/*
 * Runs room-level actions for the local user: kicking one of their own devices, leaving, ending,
 * locking, unlocking and renaming the room, plus read-only lock and ban checks answered from the
 * shared RoomData. Each action logs itself, then runs its repository request inside
 * launchWithReportAndLog with an ApiEvent holding its parameters, and the block's returned result
 * is what the call hands back. Leaving and force-ending call shutdown with notify = false before
 * the server request, then record that request as a step on the room-end event and report the end.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.xkitbase.report.ApiEvent

internal class RoomContextImpl(
    private val roomUuid: String,
    private val localUserUuid: String,
    private val agentUser: String?,
    private val roomData: RoomData,
) : CoroutineRunner(), NERoomContext {

    override fun kickMyDeviceOut(deviceId: String, callback: NECallback<in Unit>) {
        apiLog("kickMyDeviceOut: deviceId=$deviceId")
        val device = getLocalMember().connectedDeviceList.find { it.deviceId == deviceId }
        // If none of the local member's connected devices has this deviceId, rtcUid falls back to
        // 0 and the request is still sent.
        val rtcUid = device?.rtcUid ?: 0L
        launchWithReportAndLog(
            ApiEvent("kickMyDeviceOut").apply {
                addParam("deviceId", deviceId)
                addParam("rtcUid", rtcUid)
            },
            callback
        ) {
            roomRepository.deleteMember(roomUuid, localUserUuid, false, false, rtcUid)
        }
    }

    override fun leaveRoom(leaveRoomType: Int, callback: NECallback<in Unit>) {
        apiLog("leaveRoom: $leaveRoomType")
        launchWithReportAndLog(ApiEvent("leaveRoom").apply {
            addParam("leaveRoomType", leaveRoomType)
        }, callback) {
            // The room-end event is fetched before shutdown so the server step can still be
            // recorded on it afterwards.
            val roomEndEvent = ensureRoomEndEvent()
            shutdown(NERoomEndReason.LEAVE_BY_SELF, notify = false)
            roomEndEvent.beginStep("server_leave")
            val ret = roomRepository.deleteMember(
                roomUuid, agentUser ?: localUserUuid, false, leaveRoomType == 0
            )
            roomEndEvent.currentStep()?.also { it.setResult(ret) }
            reportRoomEnd(NERoomEndReason.LEAVE_BY_SELF, ret.code)
            ret
        }
    }

    @Deprecated("Use leaveRoom(Int,callback) instead")
    override fun leaveRoom(callback: NECallback<in Unit>) {
        // Always passes leaveRoomType 1, so the last flag of deleteMember is false.
        leaveRoom(1, callback)
    }

    override fun endRoom(isForce: Boolean, callback: NECallback<in Unit>) {
        apiLog("endRoom")
        launchWithReportAndLog(ApiEvent("endRoom").apply {
            addParam("isForce", isForce)
        }, callback) {
            val roomEndEvent = ensureRoomEndEvent()
            if (isForce) {
                shutdown(NERoomEndReason.LEAVE_BY_SELF, notify = false)
            }
            roomEndEvent.beginStep("server_end")
            val ret = roomRepository.endRoom(roomUuid)
            roomEndEvent.currentStep()?.also { it.setResult(ret) }
            // A successful non-forced end is not reported here; a failed non-forced end is
            // reported as CLOSE_BY_MEMBER with the failure code.
            if (isForce || !ret.isSuccess) {
                reportRoomEnd(
                    if (isForce) NERoomEndReason.LEAVE_BY_SELF else NERoomEndReason.CLOSE_BY_MEMBER,
                    ret.code
                )
            }
            ret
        }
    }

    override fun isRoomLocked(): Boolean {
        return roomData.isLocked
    }

    override fun isRoomChatBanned(): Boolean {
        // A null mute state counts as not banned, as in the audio and video checks.
        return roomData.roomChatMute?.mute == true
    }

    override fun isRoomAudioBanned(): Boolean {
        return roomData.roomAudioMute?.mute == true
    }

    override fun isRoomVideoBanned(): Boolean {
        return roomData.roomVideoMute?.mute == true
    }

    override fun lockRoom(callback: NECallback<in Unit>) {
        apiLog("lockRoom")
        launchWithReportAndLog(ApiEvent("lockRoom"), callback) {
            // Locking writes the "lock" property with value 1, while unlocking deletes the
            // property instead of writing 0.
            roomRepository.updateRoomProperty(roomUuid, "lock",
                mapOf("value" to 1))
        }
    }

    override fun unlockRoom(callback: NECallback<in Unit>) {
        apiLog("unlockRoom")
        launchWithReportAndLog(ApiEvent("unlockRoom"), callback) {
            roomRepository.deleteRoomProperty(roomUuid, "lock")
        }
    }

    override fun changeRoomName(roomName: String?, callback: NECallback<in Unit>) {
        apiLog("changeRoomName: roomName=$roomName")
        launchWithReportAndLog(ApiEvent("changeRoomName").apply {
            addParam("roomName", roomName)
        }, callback) {
            roomRepository.changeRoomName(roomUuid, roomName)
        }
    }

}
