/*
 * Loads the native library on first access to the object; a failed load is swallowed and leaves
 * isLoaded false.
 */
package com.netease.yunxin.kit.xkitbase

import android.util.Log

object XKitBaseLoader {
    private const val TAG = "XKitBaseLoader"

    private var libraryLoaded = false

    init {
        // 加载 native 库
        kotlin.runCatching {
            System.loadLibrary("xkit_base_ffi")
            libraryLoaded = true
            Log.i(TAG, "load library success")
        }
    }

    fun isLoaded(): Boolean {
        return libraryLoaded
    }
}
