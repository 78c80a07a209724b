/*
 * Request body naming the current room and, optionally, the rooms to relay media to.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal data class MediaRelayRequest(val curRoomUuid: String, val relayRoomUuids: List<String>?)
