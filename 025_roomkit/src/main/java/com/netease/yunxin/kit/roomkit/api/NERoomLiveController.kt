/*
 * Declares the live-broadcast operations of a room. Start, update and stop report their results
 * asynchronously through an NECallback. getLiveInfo returns the current session synchronously and
 * may return null. CDN push tasks are managed on their own, added or updated with a task info and
 * removed by task id.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * The add and remove task methods default their callback to null, so callers may skip the result,
 * while updateLiveStreamTask requires the callback argument to be passed, even as null.
 */
interface NERoomLiveController : NEBaseController {
    /**
     * Note: 启动直播
     * @param request 直播请求
     * @param callback 结果回调
     * @return Unit
     */
    fun startLive(
        request: NERoomLiveRequest,
        callback: NECallback<NERoomLiveInfo>
    )

    /**
     * Note: 停止直播
     * @param callback 结果回调
     * @return Unit
     */
    fun stopLive(callback: NECallback<Unit>)

    /**
     * Note: 修改直播
     * @param request 直播请求
     * @param callback 结果回调
     * @return Unit
     */
    fun updateLive(
        request: NERoomLiveRequest,
        callback: NECallback<NERoomLiveInfo>
    )

    /**
     * Note: 获取直播信息
     * @return NERoomLiveInfo? 直播信息
     */
    fun getLiveInfo(): NERoomLiveInfo?

    /**
     * Note: 开启CDN推流
     * @return Unit
     */
    fun addLiveStreamTask(taskInfo: NERoomLiveStreamTaskInfo, callback: NECallback<Unit>? = null): Unit

    /**
     * Note: 更新CDN推流
     * @return Unit
     */
    fun updateLiveStreamTask(taskInfo: NERoomLiveStreamTaskInfo, callback: NECallback<Unit>?)

    /**
     * Note: 停止CDN推流
     * @return Unit
     */
    fun removeLiveStreamTask(taskId: String, callback: NECallback<Unit>? = null): Unit
}
