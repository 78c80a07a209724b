package com.netease.yunxin.kit.corekit

import android.content.Context
import com.netease.yunxin.kit.corekit.startup.Initializer

/**
 * A kit that the program starts at launch (see XKitServiceManager): it names itself, may answer
 * method calls from other kits, and registers its routes in create.
 */
interface XKitService {
    val serviceName: String
    val versionName: String
    val appKey: String?

    fun dependencies(): List<Class<out Initializer<*>>>

    fun onMethodCall(method: String, param: Map<String, Any>?): Any?

    fun create(context: Context): XKitService?
}
