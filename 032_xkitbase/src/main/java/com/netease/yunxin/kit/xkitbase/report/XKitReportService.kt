package com.netease.yunxin.kit.xkitbase.report

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.netease.yunxin.kit.xkitbase.XKitBaseLoader

/**
 * XKit report service
 */
object XKitReportService {

    private const val TAG = "ReportService"

    internal val gson: Gson by lazy { Gson() }

    private var inited = false

    fun init(context: Context): XKitReportService {
        if (inited) {
            return this
        }
        // The flag is set before the properties are collected, so later calls return early even if
        // this collection throws or is skipped.
        inited = true
        // init static info
        setCommonProperties(collectStaticCommonProperties(context))
        return this
    }

    /**
     * Enable report debug log.
     *
     * @param enabled enable or not
     */
    fun enableDebugLog(enabled: Boolean): XKitReportService {
        // The external functions can be called only once the library is loaded, so every native
        // call is guarded by this check.
        if (XKitBaseLoader.isLoaded()) {
            // runCatching catches any Throwable, so a failing native call leaves debug logging
            // unchanged and never reaches the caller.
            runCatching {
                nativeEnableDebugLog(enabled)
            }
        }
        return this
    }

    /**
     * Set report common property.
     *
     * @param key key
     * @param value value
     * @return this XKitReportService instance
     */
    fun setCommonProperty(key: String, value: Any): XKitReportService {
        // The pair becomes a one-entry map, sent as a JSON object like {"key": value}.
        setCommonProperties(mapOf(key to value))
        return this
    }

    /**
     * Set report common properties.
     *
     * @param properties properties
     * @return this XKitReportService instance
     */
    fun setCommonProperties(properties: Map<String, Any>): XKitReportService {
        if (XKitBaseLoader.isLoaded()) {
            runCatching {
                nativeSetCommonProperties(gson.toJson(properties))
            }
        }
        return this
    }

    /**
     * Register report module.
     *
     * @param moduleName     module name
     * @param moduleVersion  module version
     * @param moduleAppKey   module app key
     * @param framework      framework, nullable
     * @param channel        channel, nullable
     * @param report         should report when registry
     * @return registered or not
     */
    fun registerModule(
        moduleName: String,
        moduleVersion: String,
        moduleAppKey: String,
        framework: String? = null,
        channel: String? = null,

        report: Boolean = true,
    ): Boolean {
        if (!XKitBaseLoader.isLoaded()) {
            Log.e(TAG, "registerModule failed: library not loaded")
            return false
        }
        // runCatching is inline, so the return inside it leaves registerModule directly with the
        // native result.
        runCatching {
            val result = nativeRegisterModule(
                moduleName = moduleName,
                moduleVersion = moduleVersion,
                moduleAppKey = moduleAppKey,
                framework = framework,
                channel = channel,
                report = report
            )
            Log.i(TAG, "registerModule result: $result")
            return result
        }.onFailure { e ->
            Log.e(TAG, "registerModule failed: ${e.message}")
        }
        // Reached only when the native call or its arguments threw; the failure has already been
        // logged.
        return false
    }

    /**
     * Report event.
     *
     * @param moduleName  module name
     * @param userId      user id, nullable
     * @param event       event info
     * @return report success or not
     */
    fun reportEvent(
        moduleName: String,
        userId: String? = null,
        event: Event,
    ): Boolean {
        if (!XKitBaseLoader.isLoaded()) {
            Log.e(TAG, "reportEvent failed: library not loaded")
            return false
        }
        // Gson serialization runs inside runCatching, so a map that cannot be serialized also
        // returns false.
        runCatching {
            val result = nativeReportEvent(
                moduleName = moduleName,
                userId = userId,
                eventId = event.eventId,
                priority = event.priority.value,
                dataJson = gson.toJson(event.toMap())
            )
            Log.i(TAG, "reportEvent result: $result")
            return result
        }.onFailure { e ->
            Log.e(TAG, "reportEvent failed: ${e.message}")
        }
        return false
    }

    /**
     * Report event and register report module.
     *
     * @param moduleName     module name
     * @param moduleVersion  module version
     * @param moduleAppKey   module app key
     * @param framework      framework, nullable
     * @param channel        channel, nullable
     * @param userId         user id, nullable
     * @param event          event info
     * @return report success or not
     */
    fun reportEventWithModuleInfo(
        moduleName: String,
        moduleVersion: String,
        moduleAppKey: String,
        framework: String? = null,
        channel: String? = null,

        userId: String? = null,
        event: Event,
    ): Boolean {
        if (!XKitBaseLoader.isLoaded()) {
            Log.e(TAG, "reportEventWithModuleInfo failed: library not loaded")
            return false
        }
        // The module is registered and the event reported in one native call, so registerModule is
        // not needed first.
        runCatching {
            val result = nativeReportEventWithModuleInfo(
                moduleName = moduleName,
                moduleVersion = moduleVersion,
                moduleAppKey = moduleAppKey,
                framework = framework,
                channel = channel,
                userId = userId,
                eventId = event.eventId,
                priority = event.priority.value,
                dataJson = gson.toJson(event.toMap())
            )
            Log.i(TAG, "reportEventWithModuleInfo result: $result")
            return result
        }.onFailure { e ->
            Log.e(TAG, "reportEventWithModuleInfo failed: ${e.message}")
        }
        return false
    }

    private fun collectStaticCommonProperties(context: Context): Map<String, Any> {
        val properties = mutableMapOf<String, Any>()
        val appContext = context.applicationContext
        val packageName = appContext.packageName
        val packageManager = appContext.packageManager
        // This runs outside any runCatching, so a lookup failure propagates to the caller of init.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)

        properties["packageId"] = packageName
        properties["appName"] = appContext.applicationInfo.loadLabel(packageManager).toString()
        // versionName can be null, and the map holds only non-null values, so the key may be
        // missing.
        properties.putIfNotNull("appVer", packageInfo.versionName)

        properties["model"] = Build.MODEL
        properties["manufacturer"] = Build.MANUFACTURER
        properties["osVer"] = Build.VERSION.RELEASE

        // The SDK versions are recorded once, with the other static properties, when init runs.
        properties["imVersion"] = SDKVersionsProvider.getIMVersion()
        properties["nertcVersion"] = SDKVersionsProvider.getRTCVersion()

        return properties
    }

    private external fun nativeEnableDebugLog(enabled: Boolean)

    private external fun nativeSetCommonProperties(properties: String)

    private external fun nativeRegisterModule(
        moduleName: String,
        moduleVersion: String,
        moduleAppKey: String,
        framework: String?,
        channel: String?,
        report: Boolean
    ): Boolean

    private external fun nativeReportEvent(
        moduleName: String,
        userId: String?,
        eventId: String,
        priority: Int,
        dataJson: String
    ): Boolean

    private external fun nativeReportEventWithModuleInfo(
        moduleName: String,
        moduleVersion: String,
        moduleAppKey: String,
        framework: String?,
        channel: String?,
        userId: String?,
        eventId: String,
        priority: Int,
        dataJson: String
    ): Boolean
}
