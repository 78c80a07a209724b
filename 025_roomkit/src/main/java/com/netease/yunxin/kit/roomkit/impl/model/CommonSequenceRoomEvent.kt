/*
 * Holds one sequenced room event: app key, sequence number, optional snapshot, room id and command
 * code.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CommonSequenceRoomEvent(
    override val appKey: String?,
    override val sequence: Int,
    override val snapshot: String?,
    override val roomUuid: String,
    override val cmd: Int,
) : SequenceRoomEvent
