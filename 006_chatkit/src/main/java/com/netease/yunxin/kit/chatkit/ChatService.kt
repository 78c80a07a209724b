package com.netease.yunxin.kit.chatkit

import android.content.Context
import com.netease.yunxin.kit.corekit.XKitService
import com.netease.yunxin.kit.corekit.startup.Initializer

/** Base of the chat kit's UI services: they name themselves and register their pages in create. */
abstract class ChatService : XKitService {
    override val appKey: String? = null

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun onMethodCall(method: String, param: Map<String, Any>?): Any? = null

    abstract override fun create(context: Context): ChatService
}
