/*
 * Carries the parameters for starting or updating a room live session.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Title, layout and member list are required, and the coordinate list defaults to null.
 */
data class NERoomLiveRequest(
    val title: String,
    val liveLayout: NERoomLiveLayout,
    val password: String?,
    val userUuidList: List<String>,
    val extensionConfig: String?,
    val layoutCoordinateList: List<NERoomLiveStreamUserTranscoding>? = null
)
