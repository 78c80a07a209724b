/*
 * Lists the two AAC codec profiles an audio stream can use.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NERoomLiveStreamAudioCodecProfile {
    ProfileLCAAC,
    ProfileHEAAC
}
