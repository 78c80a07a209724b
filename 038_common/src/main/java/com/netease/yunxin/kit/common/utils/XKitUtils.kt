/*
 * Keeps the application context for code that has no context of its own.
 */
package com.netease.yunxin.kit.common.utils

import android.content.Context

object XKitUtils {
  private var applicationContext: Context? = null

  @JvmStatic
  fun init(context: Context) {
    applicationContext = context.applicationContext ?: context
  }

  @JvmStatic
  fun getApplicationContext(): Context =
    applicationContext ?: throw IllegalStateException("XKitUtils.init has not been called")
}
