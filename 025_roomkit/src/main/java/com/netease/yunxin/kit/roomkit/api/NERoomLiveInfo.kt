/*
 * Holds the state of one room live session, such as its push and pull addresses, title, layout and
 * members.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Only userUuidList and state are var, so they alone can change after construction.
 */
data class NERoomLiveInfo(
    val taskId: String?,
    val pushUrl: String?,
    val chatRoomId: String?,
    val pullHttpUrl: String?,
    val pullRtmpUrl: String?,
    val pullRtsUrl: String?,
    val pullHlsUrl: String?,
    val title: String?,
    val liveLayout: NERoomLiveLayout,
    val password: String?,
    var userUuidList: List<String>?,
    var state: NERoomLiveState,
    val extensionConfig: String?,
    val layoutCoordinateList: List<NERoomLiveStreamUserTranscoding>?
)
