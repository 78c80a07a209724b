/*
 * Declares the whiteboard repository, whose one operation fetches anti-leech information for a
 * stored file.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal interface WhiteboardRepository : RetrofitRepository<RetrofitWhiteboardService> {

    /**
     * Ties this repository to RetrofitWhiteboardService, the same type given to
     * RetrofitRepository.
     */
    override val serviceType: Class<RetrofitWhiteboardService> get() =
        RetrofitWhiteboardService::class.java
    /**
     * 获取白板防盗链信息
     * @param url 文件下载地址
     * @param bucketName bucket名称
     * @param objectKey objectKey
     */
    suspend fun getAntiLeechInfo(
        url: String,
        bucketName: String,
        objectKey: String
    ): NEResult<GetAntiLeechInfoResponse>
}
