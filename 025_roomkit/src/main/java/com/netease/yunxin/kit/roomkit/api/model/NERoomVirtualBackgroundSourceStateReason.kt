package com.netease.yunxin.kit.roomkit.api.model

/**
 * 虚拟背景启用失败原因。
 */
object NERoomVirtualBackgroundSourceStateReason {
    /**
     * 虚拟背景成功启用。
     */
    const val VBS_STATE_REASON_SUCCESS = 0

    /**
     * 无效的图片。
     */
    const val VBS_STATE_REASON_IMAGE_NOT_EXIST = 1

    /**
     * 不支持的图片格式。
     */
    const val VBS_STATE_REASON_IMAGE_FORMAT_NOT_SUPPORTED = 2

    /**
     * 不支持的颜色格式。
     */
    const val VBS_STATE_REASON_COLOR_FORMAT_NOT_SUPPORTED = 3

    /**
     * 设备不支持使用绿幕进行头像分割。
     */
    const val VBS_STATE_REASON_DEVICE_NOT_SUPPORTED = 4
}
