/*
 * Holds the room's per-feature properties as Gson reads them. Every field is nullable and defaults
 * to null, so a feature missing from the payload stays null instead of failing.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo

internal data class RoomProperties(
    @SerializedName("chatRoom") val chatroom: ChatroomProperty? = null,
    val waitingRoom: WaitingRoomProperty? = null,
    val whiteboard: WhiteboardProperty? = null,
    val annotation: AnnotationProperty? = null,
    val live: RoomLiveInfo? = null,
    val rtc: RtcProperty? = null,
    val record: RecordProperty? = null,
    val wbSharingUuid: WhiteboardSharingUuidProperty? = null,
    val extraProperties: Map<String, NERoomPropertyValue>? = null,
    val mute: MuteProperty? = null,
    val sip: SipCidProperty? = null,
    val roomSeat: RoomSeatProperty? = null,
    val roomProfile: RoomProfileProperty? = null,
)
