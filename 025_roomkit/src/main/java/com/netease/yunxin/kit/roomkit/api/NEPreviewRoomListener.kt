/*
 * Defines preview-room callbacks for virtual background state and uplink network quality; every
 * method has an empty default body, so implementers override only what they need.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult

interface NEPreviewRoomListener {

    /**
     * 虚拟背景图像开启／关闭回调
     * @param enabled true 成功启用虚拟背景，false 启用虚拟背景失败。
     * @param reason 错误原因。
     */
    fun onRtcVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {}

    /**
     * 上行网络质量信息回调。
     * @param quality 为上行网络质量信息统计值。
     */
    fun onRtcLastmileQuality(quality: Int) {}

    /**
     * 上行网络质量探测报告回调。
     * @param result 为上行网络质量探测报告 [NERoomRtcLastmileProbeResult]。
     */
    fun onRtcLastmileProbeResult(result: NERoomRtcLastmileProbeResult) {}
}
