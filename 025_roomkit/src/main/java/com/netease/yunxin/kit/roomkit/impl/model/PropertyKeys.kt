/*
 * Collects the string keys used for room properties and member properties, together with seat,
 * mute and annotation sub-keys. Two sets mark the keys the code treats as internal-use, one for
 * members and one for rooms.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal object PropertyKeys {

    const val CHATROOM = "chatRoom"
    const val WAITING_ROOM = "waitingRoom"
    const val WHITEBOARD = "whiteboard"
    const val WHITEBOARD_SHARING_UUID = "wbSharingUuid"
    const val LIVE = "live"
    const val LOCK = "lock"
    const val BLACKLIST = "blacklist"
    const val MULTI_DEVICE = "_md"
    const val RTC = "rtc"
    const val RECORD = "record"
    const val SIP = "sip"
    const val SEAT = "roomSeat"

    const val MUTE = "mute"

    /**
     * Seat-configuration keys, kept separate from SEAT.
     */
    const val SEAT_COUNT = "seatCount"
    const val SEAT_APPLY_MODE = "applyMode"
    const val SEAT_INVITE_MODE = "inviteMode"

    const val ROOM_PROFILE = "roomProfile"

    const val AUDIO_DISCONNECTED = "audioDisconnected"

    const val ANNOTATION = "annotation"
    const val ANNOTATION_STATE = "annotationState"

    /**
     * AUDIO_DISCONNECTED is the only member key marked for internal use.
     */
    val internalUseMemberPropertyKeys: Set<String> = setOf(PropertyKeys.AUDIO_DISCONNECTED)

    val internalUseRoomPropertyKeys: Set<String> =
        setOf(LOCK, PropertyKeys.WHITEBOARD_SHARING_UUID, SIP, SEAT, ROOM_PROFILE, WAITING_ROOM, BLACKLIST, MULTI_DEVICE)
}
