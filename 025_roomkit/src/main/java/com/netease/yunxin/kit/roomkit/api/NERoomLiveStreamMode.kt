/*
 * Selects video or audio mode for a live stream.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NERoomLiveStreamMode {
    ModeVideo,
    ModeAudio
}
