/*
 * Response holding a list of RTCInfo entries and a Long timeout.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal data class MediaRelayResponse(val rtcInfos: List<RTCInfo>, val timeout: Long)
