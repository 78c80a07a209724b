/*
 * Gives NEPreviewRoomListener an open class with empty overrides, so a listener can extend it and
 * override only the callbacks it needs, for example onRtcLastmileQuality alone.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult

open class NEPreviewRoomListenerAdapter : NEPreviewRoomListener {

    /**
     * 虚拟背景图像开启／关闭回调
     * @param enabled true 成功启用虚拟背景，false 启用虚拟背景失败。
     * @param reason 错误原因。
     */
    override fun onRtcVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {}

    /**
     * 上行网络质量信息回调。
     * @param quality 为上行网络质量信息统计值。
     */
    override fun onRtcLastmileQuality(quality: Int) {}

    /**
     * 上行网络质量探测报告回调。
     * @param result 为上行网络质量探测报告 [NERoomRtcLastmileProbeResult]。
     */
    override fun onRtcLastmileProbeResult(result: NERoomRtcLastmileProbeResult) {}
}
