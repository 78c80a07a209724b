/*
 * Forwards global events to the listeners held by the current SDK context.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener

/**
 * A class to handle all of the global events.
 */
internal object GlobalEventDispatcher {

    /**
     * Read once when this object is first used, so a later change of SDKContext.current is not
     * seen here.
     */
    private val globalEventListeners =
        SDKContext.current.globalEventListeners

    fun notifyEvent(action: NEGlobalEventListener.() -> Unit) {
        globalEventListeners.notifyListeners(action)
    }
}
