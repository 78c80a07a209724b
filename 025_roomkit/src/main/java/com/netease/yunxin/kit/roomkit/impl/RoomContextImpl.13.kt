/*
 * Carries out room-wide moderation for a single room: banning and unbanning chat, audio and video,
 * and switching the room blacklist and multi-device setting. Every method follows the same
 * sequence: log the call, build an ApiEvent named after the method with its arguments as params,
 * then pass that event, the caller's callback and a block to launchWithReportAndLog from
 * CoroutineRunner. Each block targets the room from getRoomUuid() and delegates to the room
 * repository.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.xkitbase.report.ApiEvent

class RoomContextImpl : CoroutineRunner(), NERoomContext {

    private val roomUuid: String

    override fun banRoomChat(notifyExt: String?, callback: NECallback<Unit>?) {
        apiLog("banRoomChat, notifyExt=$notifyExt")
        val apiEvent = ApiEvent("banRoomChat").apply {
            // A null notifyExt is still added as a param, so the event records that no extension
            // was sent.
            addParam("notifyExt", notifyExt)
        }
        launchWithReportAndLog(apiEvent, callback) {
            // Chat flag is the second argument; audio and video flags stay unset.
            getRoomRepository().muteRoom(getRoomUuid(), true, null, null, notifyExt)
        }
    }

    override fun unbanRoomChat(notifyExt: String?, callback: NECallback<Unit>?) {
        apiLog("unbanRoomChat: notifyExt=$notifyExt")
        val apiEvent = ApiEvent("unbanRoomChat").apply {
            addParam("notifyExt", notifyExt)
        }
        launchWithReportAndLog(apiEvent, callback) {
            // Chat is set in the same slot that banRoomChat uses, with the other two flags left
            // null, so this call reverses that ban only.
            getRoomRepository().cancelMuteRoom(getRoomUuid(), true, null, null, notifyExt)
        }
    }

    override fun banRoomAudio(notifyExt: String?, callback: NECallback<Unit>?) {
        apiLog("banRoomAudio: notifyExt=$notifyExt")
        val apiEvent = ApiEvent("banRoomAudio").apply {
            addParam("notifyExt", notifyExt)
        }
        launchWithReportAndLog(apiEvent, callback) {
            // After the uuid, the flag order is chat, video, audio, so audio is the fourth
            // argument. Putting true in the wrong slot would ban a different medium.
            getRoomRepository().muteRoom(getRoomUuid(), null, null, true, notifyExt)
        }
    }

    override fun banRoomVideo(notifyExt: String?, callback: NECallback<Unit>?) {
        apiLog("banRoomVideo: notifyExt=$notifyExt")
        val apiEvent = ApiEvent("banRoomVideo").apply {
            addParam("notifyExt", notifyExt)
        }
        launchWithReportAndLog(apiEvent, callback) {
            // Video is the third argument, so true goes there while chat and audio stay null.
            getRoomRepository().muteRoom(getRoomUuid(), null, true, null, notifyExt)
        }
    }

    override fun unbanRoomAudio(notifyExt: String?, callback: NECallback<Unit>?) {
        apiLog("unbanRoomAudio: notifyExt=$notifyExt")
        val apiEvent = ApiEvent("unbanRoomAudio").apply {
            addParam("notifyExt", notifyExt)
        }
        launchWithReportAndLog(apiEvent, callback) {
            // Uses the same slot mapping as banRoomAudio, but on cancelMuteRoom.
            getRoomRepository().cancelMuteRoom(getRoomUuid(), null, null, true, notifyExt)
        }
    }

    override fun unbanRoomVideo(notifyExt: String?, callback: NECallback<Unit>?) {
        apiLog("unbanRoomVideo: notifyExt=$notifyExt")
        val apiEvent = ApiEvent("unbanRoomVideo").apply {
            addParam("notifyExt", notifyExt)
        }
        launchWithReportAndLog(apiEvent, callback) {
            // Mirrors banRoomVideo: true in the video slot of cancelMuteRoom.
            getRoomRepository().cancelMuteRoom(getRoomUuid(), null, true, null, notifyExt)
        }
    }

    override fun enableRoomBlacklist(enable: Boolean, callback: NECallback<Unit>?) {
        apiLog("enableRoomBlacklist: enable=$enable")
        val apiEvent = ApiEvent("enableRoomBlacklist").apply {
            addParam("enable", enable)
        }
        launchWithReportAndLog(apiEvent, callback) {
            // Both true and false go through this single repository call, unlike bans, which use
            // separate mute and cancel methods.
            getRoomRepository().enableRoomBlacklist(getRoomUuid(), enable)
        }
    }

    override fun enableMultiDevice(enable: Boolean, callback: NECallback<Unit>?) {
        apiLog("enableMultiDevice: enable=$enable")
        val apiEvent = ApiEvent("enableMultiDevice").apply {
            addParam("enable", enable)
        }
        launchWithReportAndLog(apiEvent, callback) {
            // As with the blacklist, the enable flag is passed straight through for both
            // directions.
            getRoomRepository().enableMultiDevice(getRoomUuid(), enable)
        }
    }
}
