package com.netease.yunxin.kit.corekit

import android.content.Context
import android.content.pm.PackageManager

/**
 * Starts the kits the program holds: every application meta-data entry of the manifest whose value
 * is "XKitService" names an XKitService class, which is created once and kept by its serviceName.
 */
object XKitServiceManager {
    private const val SERVICE_VALUE = "XKitService"
    private val services = linkedMapOf<String, XKitService>()

    @JvmStatic
    fun startService(context: Context) {
        val info = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        val metaData = info.metaData ?: return
        for (key in metaData.keySet()) {
            if (metaData.getString(key) != SERVICE_VALUE) continue
            val service = Class.forName(key).getDeclaredConstructor().newInstance() as XKitService
            if (!services.containsKey(service.serviceName)) {
                service.create(context)
                services[service.serviceName] = service
            }
        }
    }

    @JvmStatic
    fun getService(serviceName: String): XKitService? = services[serviceName]
}
