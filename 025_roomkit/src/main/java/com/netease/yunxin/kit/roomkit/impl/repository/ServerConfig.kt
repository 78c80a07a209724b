/*
 * Builds the business-server configuration from an app key and an optional address. The literal
 * "test" selects the development base URL, and a null or empty address selects the online one. Any
 * other value is normalised to end with a slash and carry a scheme. DEFAULT pairs an empty app key
 * with the online URL.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

/**
 * 轻房间业务服务器配置，默认对接正式版
 * 1. 配置 [appKey] 必须与应用管理中添加的 AppKey 一致
 * 2. 配置 [serverUrl] 业务前缀
 * 3. [test] 表示开发版
 */
data class ServerConfig(val appKey: String, val serverUrl: String) {
    companion object {
        private const val ONLINE_URL = "https://api.example/"
        private const val DEVELOP_URL = "https://api-dev.example/"

        val DEFAULT = ServerConfig("", ONLINE_URL)

        /**
         * 用户在应用层配置服务器，可以是 [test] or 公网域名 or 内网域名
         */
        fun selectServer(appKey: String, url: String?): ServerConfig {
            val server = when {
                url == "test" -> {
                    // 表示开发版
                    DEVELOP_URL
                }
                url.isNullOrEmpty() -> {
                    ONLINE_URL
                }
                else -> {
                    // 公网域名 or 内网域名
                    url.let {
                        var str = url
                        if (!it.endsWith("/")) {
                            str += "/"
                        }
                        if (!it.startsWith("http://") && !it.startsWith("https://")) {
                            str = "https://$str"
                        }
                        str
                    }
                }
            }
            return ServerConfig(appKey = appKey, serverUrl = server)
        }
    }
}
