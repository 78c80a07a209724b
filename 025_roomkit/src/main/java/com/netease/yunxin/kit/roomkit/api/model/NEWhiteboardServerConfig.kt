package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep

/**
 * 白板服务端信息
 */
@Keep
class NEWhiteboardServerConfig {
    /**
     * 白板 app 入口
     */
    var webServer: String? = null

    /**
     * 白板 app roomServer
     */
    var roomServer: String? = null

    /**
     * 白板 app sdkLogNosServer
     */
    var sdkLogNosServer: String? = null

    /**
     * 白板 app dataReportServer
     */
    var dataReportServer: String? = null

    /**
     * 白板 app directNosServer
     */
    var directNosServer: String? = null

    /**
     * 白板 app mediaUploadServer
     */
    var mediaUploadServer: String? = null

    /**
     * 白板 app docTransServer
     */
    var docTransServer: String? = null

    /**
     * 白板 app fontDownloadServer
     */
    var fontDownloadServer: String? = null
}
