/*
 * Passes configuration and domain queries to native code as JSON strings. Both public calls return
 * early when the native library failed to load, and catch exceptions so callers get false or a
 * code -1 result.
 */
package com.netease.yunxin.kit.xkitbase

import android.util.Log
import com.google.gson.Gson

object XKitHighAvailableService {
    private const val TAG = "HighAvailableService"

    /**
     * Possible values for XKitHAInitConfig.serverType.
     */
    const val SERVER_TYPE_ONLINE = 0;       // online
    const val SERVER_TYPE_TEST = 1;         // test

    private val gson: Gson by lazy { Gson() }

    fun init(config: XKitHAInitConfig) : Boolean {
        if (!XKitBaseLoader.isLoaded()) {
            return false
        }
        // Serialization or native exceptions are logged and become false.
        return kotlin.runCatching {
            val str = gson.toJson(config)
            val ret = nativeInit(str)
            Log.i(TAG, "init result: $ret")
            ret
        }.onFailure {
            Log.e(TAG, "init failed: ${it.message}")
        }.getOrDefault(false)
    }

    fun getAvailableDomainInfo(appKey: String): XKitHADomainInfoResult {
        if (!XKitBaseLoader.isLoaded()) {
            return XKitHADomainInfoResult(-1, "library not loaded", null)
        }
        return kotlin.runCatching {
            val data = nativeGetAvailableDomainInfo(appKey)
            Log.i(TAG, "getAvailableDomainInfo result: $appKey $data")
            // Malformed JSON makes Gson throw; getOrElse then returns code -1 with the exception
            // message.
            gson.fromJson(data, XKitHADomainInfoResult::class.java)
        }.getOrElse {
            XKitHADomainInfoResult(-1, it.message, null)
        }
    }

    private external fun nativeInit(config: String): Boolean

    private external fun nativeGetAvailableDomainInfo(appKey: String): String
}
