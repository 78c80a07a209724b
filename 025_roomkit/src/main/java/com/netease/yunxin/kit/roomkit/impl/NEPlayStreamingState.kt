/*
 * Lists the states a played stream can be in.
 */
package com.netease.yunxin.kit.roomkit.impl

enum class NEPlayStreamingState {
    PLAYING,
    STOPPED,
    RECONNECTING,
    PAUSED,
    IDLE,
}
