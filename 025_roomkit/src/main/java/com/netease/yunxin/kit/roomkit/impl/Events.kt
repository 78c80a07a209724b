/*
 * Names used in report events: keys for event parameters, event ids carrying the RoomKit_ prefix,
 * and the step and type labels recorded within the login, RTC join, room end, mute and AV state
 * events.
 */
package com.netease.yunxin.kit.roomkit.impl

internal object Events {
    /**
     * Some keys differ from their constant names; for example PARAMS_RTC_CHANNEL_NAME is "cname"
     * and PARAMS_ROOM_TEMPLATE_ID is "templateId".
     */
    const val DEVICE_ID = "deviceId"
    const val PARAMS = "params"
    const val PARAMS_TYPE = "type"
    const val PARAMS_ACCOUNT = "account"
    const val PARAMS_STATIC_TOKEN = "staticToken"
    const val PARAMS_DYNAMIC_TOKEN = "dynamicToken"
    const val PARAMS_ROOM_UUID = "roomUuid"
    const val PARAMS_ROOM_ARCHIVE_ID = "roomArchiveId"
    const val PARAMS_ROOM_TEMPLATE_ID = "templateId"
    const val PARAMS_USER_UUID = "userUuid"
    const val PARAMS_USER_UUIDS = "userUuids"
    const val PARAMS_MESSAGE_UUID = "messageUuid"
    const val PARAMS_REASON = "reason"
    const val PARAMS_ROOM_DURATION = "roomDuration"
    const val PARAMS_RTC_CHANNEL_ID = "channelId"
    const val PARAMS_RTC_CHANNEL_NAME = "cname"
    const val PARAMS_RTC_UID = "rtcUid"
    const val PARAMS_MUTE = "mute"
    const val PARAMS_ENABLE = "enable"
    const val PARAMS_INTERVAL = "interval"
    const val PARAMS_ENABLEVAD = "enableVad"
    const val PARAMS_VOLUME = "volume"
    const val PARAMS_EFFECT_ID = "effectId"
    const val PARAMS_LIMIT = "limit"
    const val PARAMS_IMAGE_PATH = "imagePath"
    const val PARAMS_FILE_PATH = "filePath"
    const val PARAMS_ROLE = "role"
    const val PARAMS_STREAM_TYPE = "streamType"
    const val PARAMS_SUBSCRIBE = "subscribe"
    const val PARAMS_OPTIONS = "options"
    const val PARAMS_IM_AUTH_TYPE = "imAuthType"
    const val PARAMS_ENABLE_MEDIA_PUB = "enableMediaPub"
    const val PARAMS_DURATION = "duration"

    /**
     * Every event id has the RoomKit_ prefix, the same form eventId builds for other names.
     */
    const val INITIALIZE = "RoomKit_initialize"

    const val LOGIN = "RoomKit_login"
    /**
     * Step labels within the login event, followed by type values naming which credential kind was
     * used.
     */
    const val LOGIN_STEP_FETCH_ACCOUNT_INFO = "account_info"
    const val LOGIN_STEP_IM_LOGIN = "im_login"
    const val LOGIN_TYPE_STATIC_TOKEN = "static_token"
    const val LOGIN_TYPE_DYNAMIC_TOKEN = "dynamic_token"
    const val LOGIN_TYPE_BY_IM = "IM"

    const val CREATE_ROOM = "RoomKit_create_room"

    const val JOIN_ROOM = "RoomKit_join_room"

    const val JOIN_RTC = "RoomKit_join_rtc"
    /**
     * Steps within joining RTC: fetching a token and joining the channel.
     */
    const val JOIN_RTC_STEP_FETCH_TOKEN = "fetch_token"
    const val JOIN_RTC_STEP_JOIN_CHANNEL = "join_channel"

    const val ROOM_END = "RoomKit_room_end"
    /**
     * Steps within room end: cleanup, and the server leave or server end requests.
     */
    const val ROOM_END_STEP_CLEANUP = "cleanup"
    const val ROOM_END_STEP_SERVER_LEAVE = "server_leave"
    const val ROOM_END_STEP_SERVER_END = "server_end"

    const val MUTE_AV = "RoomKit_mute_av"
    /**
     * Steps within muting: the server mute and the RTC mute.
     */
    const val MUTE_AV_STEP_SERVER_MUTE = "server_mute"
    const val MUTE_AV_STEP_RTC_MUTE = "rtc_mute"

    const val AV_STATE_CHANGED = "RoomKit_av_state_changed"
    /**
     * Values telling whether an AV state change concerns audio or video.
     */
    const val AV_TYPE_AUDIO = "audio"
    const val AV_TYPE_VIDEO = "video"

    /**
     * Builds an id in the same form as the constants above; eventId("leave_room") gives
     * "RoomKit_leave_room".
     */
    fun eventId(name: String) = "RoomKit_$name"
}
