package com.netease.yunxin.kit.corekit.startup

import android.content.Context

/** One step of a kit's start; a service names the steps it needs first. */
interface Initializer<T> {
    fun create(context: Context): T

    fun dependencies(): List<Class<out Initializer<*>>>
}
