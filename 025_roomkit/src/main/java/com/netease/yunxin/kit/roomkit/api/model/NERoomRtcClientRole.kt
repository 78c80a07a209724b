package com.netease.yunxin.kit.roomkit.api.model

/**
 * 设置用户角色
 *
 */
object NERoomRtcClientRole {

    /**
     * 主播。主播可以发布音视频流，也可以订阅房间内其他主播的音视频流
     */
    const val BROADCASTER = 0

    /**
     * 观众。观众只能订阅房间内其他用户的音视频流
     */
    const val AUDIENCE = 1
}
