/*
 * Keeps one process-wide Context for SDK code.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.annotation.SuppressLint
import android.content.Context

/**
 * Holds the application context used by the SDK.
 */
@SuppressLint("StaticFieldLeak")
internal object ContextRegistry {

    /**
     * Reading it before assignment throws, so it must be set during setup.
     */
    lateinit var context: Context

}
