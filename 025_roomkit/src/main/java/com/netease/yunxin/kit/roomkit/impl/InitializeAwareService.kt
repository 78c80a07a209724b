/*
 * Lets services check SDK initialization, either throwing or failing a callback when the SDK is
 * not yet initialized.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback

/**
 * 需要SDK初始化才能使用的服务的接口定义
 */
internal interface InitializeAwareService {

    /**
     * Does nothing by default; the flag tells whether this is the first initialization.
     */
    fun onInitializeComplete(isFirstInitialize: Boolean) {}

    fun isInitialized(): Boolean = SDKContext.current.isInitialized

    fun ensureInitialized() {
        if (!isInitialized()) {
            throw IllegalStateException(
                "SDK is uninitialized"
            )
        }
    }

    /**
     * When uninitialized, action never runs and the callback gets code -1 with message "SDK is
     * uninitialized".
     */
    fun <T> performActionIfInitializedOrFail(callback: NECallback<in T>, action: () -> Unit) {
        if (isInitialized()) {
            action()
        } else {
            callback.onResult(-1, "SDK is uninitialized", null)
        }
    }
}
