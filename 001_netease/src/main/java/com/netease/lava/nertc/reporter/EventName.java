/*
 * Holds the event-name strings used when reporting events, gathered in one interface so every
 * field is implicitly public, static and final. The string values, not the constant names, are
 * what appear in reports. Renaming a constant leaves reports unchanged, but changing a value
 * changes the reported name.
 */
package com.netease.lava.nertc.reporter;

/**
 * 记录各种事件名称
 */
public interface EventName {
    String NETWORK_CHANGE = "networkChange";

    String LOGIN = "login";

    String RELOGIN = "relogin";

    String LOGOUT = "logout";

    String DEVICE_ABNORMAL = "deviceAbnormal";

    String AUDIO_DUMP = "audioDump";

    String LOG_FILE = "logFile";

    String FIRST_PACKET_SENT = "firstPacketSent";

    /**
     * The value differs from the constant's name, so match reports on the string, not on the name.
     */
    String FIRST_PACKET_RECV = "recvFirstPackage";

    String FIRST_PACKET_DECODE = "recvFirstFrame";

    String FUNCTION = "function";

    String STATIC = "static";

    String API_EVENT = "apiEvent";

    String CALLBACK_EVENT = "callbackEvent";

    String CRASH_EVENT = "crash";

    String HEARTBEAT_EVENT = "heartbeat";

    String STATS_CHANGE_EVENT = "statsChange";

    String STATS_AUDIO_DEVICE_EVENT = "audioDeviceEvent";

    String RECV_FIRST_COMPLETE_VIDEO_FRAME = "recvFirstCompleteFrame";

    String FIRST_IMAGE_TO_RENDER = "firstImageToRender";

    String SWITCH_CHANNEL = "switchChannel";

    String API_COUNTER = "apiCounter";

    String APP_STATUS_CHANGE = "appStatusChange";

    String USER_CUSTOM_EVENT = "userCustomEvent";

    String AUDIO_ERROR_CODE = "audioErrorCode";
}
