/*
 * Adapts the corekit logger to XKitLog: init converts the level enum to XKitLog's numeric level
 * and starts it, and both log and logApi funnel into one dispatcher that picks the XKitLog
 * function by level and API flag.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import com.netease.yunxin.kit.common.utils.XKitUtils
import com.netease.yunxin.kit.corekit.XKitLogLevel
import com.netease.yunxin.kit.corekit.XKitLogger
import com.netease.yunxin.kit.xkitbase.XKitLog

object XKitBaseLogger : XKitLogger() {

    fun init(level: XKitLogLevel, path: String, prefix: String) {
        // Any exception from the context lookup or XKitLog.init is caught and dropped, so init
        // never throws to its caller.
        kotlin.runCatching {
            // XKitLog expects a numeric level: 0 verbose .. 4 error
            val xkitLogLevel = when (level) {
                XKitLogLevel.VERBOSE -> 0
                XKitLogLevel.DEBUG -> 1
                XKitLogLevel.INFO -> 2
                XKitLogLevel.WARNING -> 3
                XKitLogLevel.ERROR -> 4
            }
            XKitLog.init(
                xkitLogLevel,
                path,
                prefix
            )
        }
    }

    override fun log(level: XKitLogLevel, tag: String, content: String, moduleName: String?) {
        write(false, level, tag, content, moduleName)
    }

    override fun logApi(level: XKitLogLevel, tag: String, content: String, moduleName: String?) {
        write(true, level, tag, content, moduleName)
    }

    private fun write(
        isApi: Boolean,
        level: XKitLogLevel,
        tag: String,
        content: String,
        moduleName: String?
    ) {
        // For example, WARNING with isApi true selects XKitLog::wApi; every target takes tag,
        // module name and content in that order.
        val outputLogFun: (String, String, String) -> Unit = when (level) {
            XKitLogLevel.VERBOSE -> if (isApi) XKitLog::vApi else XKitLog::v
            XKitLogLevel.DEBUG -> if (isApi) XKitLog::dApi else XKitLog::d
            XKitLogLevel.INFO -> if (isApi) XKitLog::iApi else XKitLog::i
            XKitLogLevel.WARNING -> if (isApi) XKitLog::wApi else XKitLog::w
            XKitLogLevel.ERROR -> if (isApi) XKitLog::eApi else XKitLog::e
        }
        // A null moduleName reaches XKitLog as an empty string.
        outputLogFun(tag, moduleName.orEmpty(), content)
    }

    /**
     * True when the app's debuggable flag bit is set. XKitLog.init takes no such flag, so init
     * does not pass it.
     */
    private fun Context.isAppDebuggable() =
        this.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
