/*
 * Room event for the audio ban state changing; either mute info may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomAudioBanStateChange(
    override val source: RoomData,
    override val oldValue: RoomMuteInfo?,
    override val newValue: RoomMuteInfo?
) : RoomInfoChangeEvent()
