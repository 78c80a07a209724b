/*
 * Groups the server settings of four services, roomkit, IM, RTC and whiteboard, into one object
 * that converts to and from JSON through the shared ServerConfigGsonFactory Gson instance. Each
 * part can also be filled by a builder lambda, and any conversion error is logged and turned into
 * null.
 */
package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * 云信  RTC、白板、IM 服务端信息
 */
@Keep
class NEServerConfig {

    /**
     * roomkit 服务端信息
     */
    @SerializedName("roomkit")
    var roomKitServerConfig: NERoomKitServerConfig? = null

    @SerializedName("im")
    var imServerConfig: NEIMServerConfig? = null

    @SerializedName("rtc")
    var rtcServerConfig: NERtcServerConfig? = null

    @SerializedName("whiteboard")
    var whiteboardServerConfig: NEWhiteboardServerConfig? = null

    companion object Factory {
        /**
         * Any parse failure, including malformed JSON, is caught by runCatching, logged under the
         * NEServerConfig tag and returned as null; a null json string also yields null.
         */
        fun fromJson(json: String?): NEServerConfig? {
            return runCatching {
                ServerConfigGsonFactory.gson.fromJson(json, NEServerConfig::class.java)
            }.getOrElse {
                RoomLog.e("NEServerConfig", "deserialize server config exception: $it")
                null
            }
        }

        /**
         * This is an extension declared in the companion, so outside callers need the companion in
         * scope, for example by importing NEServerConfig.Factory.toJson.
         */
        fun NEServerConfig.toJson(): String? {
            return runCatching {
                ServerConfigGsonFactory.gson.toJson(this)
            }.getOrElse {
                RoomLog.e("NEServerConfig", "serialize server config exception: $it")
                null
            }
        }
    }

    /**
     * Each builder creates a new sub-config, runs the lambda on it and then replaces the stored
     * field, so a second call discards the first call's settings instead of merging with them.
     */
    inline fun im(config: NEIMServerConfig.() -> Unit) {
        NEIMServerConfig().apply(config).also { imServerConfig = it }
    }

    inline fun rtc(config: NERtcServerConfig.() -> Unit) {
        NERtcServerConfig().apply(config).also { rtcServerConfig = it }
    }

    inline fun whiteboard(config: NEWhiteboardServerConfig.() -> Unit) {
        NEWhiteboardServerConfig().apply(config).also { whiteboardServerConfig = it }
    }

    inline fun roomKit(config: NERoomKitServerConfig.() -> Unit) {
        NERoomKitServerConfig().apply(config).also { roomKitServerConfig = it }
    }
}
