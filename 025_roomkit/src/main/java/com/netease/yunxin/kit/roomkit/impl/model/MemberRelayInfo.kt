/*
 * Names the room a member is relayed from, read from the JSON key "parent".
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class MemberRelayInfo(@SerializedName("parent") val fromRoomUuid: String) {}
