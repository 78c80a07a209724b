/*
 * Room scenario profiles, each carrying its integer code in value.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NERoomProfile(val value: Int) {

    /**
     * 适用于一般会议
     */
    COMMUNICATION(0),

    /**
     * 适用于弱网环境 和 1V1视频通话
     */
    LIVE_BROADCASTING(1),
}
