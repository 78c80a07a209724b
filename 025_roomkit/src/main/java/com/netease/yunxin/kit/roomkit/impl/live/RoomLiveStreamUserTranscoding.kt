/*
 * Holds one user's layout entry for a live stream: the user uuid, whether video and audio are
 * pushed, an optional scale mode, a rectangle and a stacking order.
 */
package com.netease.yunxin.kit.roomkit.impl.live

import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode

data class RoomLiveStreamUserTranscoding(
    val uuid: String,
    val pushVideo: Boolean = true,
    val pushAudio: Boolean = true,
    val adaption: NERoomLiveStreamVideoScaleMode? = null,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val zOrder: Int
)
