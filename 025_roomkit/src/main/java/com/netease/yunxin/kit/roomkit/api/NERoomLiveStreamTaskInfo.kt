package com.netease.yunxin.kit.roomkit.api

/**
 * 旁路推流转推任务数据结构
 */
class NERoomLiveStreamTaskInfo {

    /**
     * 直播id
     */
    var taskId: String? = null

    /**
     * 推流地址
     */
    var streamUrl: String? = null

    /**
     * 是否开启服务器录制
     */
    var serverRecordEnabled: Boolean = false

    /**
     * 推流模式 0: 音视频模式, 1：纯音频模式
     */
    var mode: NERoomLiveStreamMode? = null

    /**
     * 图像合流
     */
    var layout: NERoomLiveStreamLayout? = null

    /**
     * 推流配置
     */
    var config: NERoomLiveConfig? = null

    /**
     * 客户额外设定 (备注字段)
     */
    var extraInfo: String? = null
}
