/*
 * What a kit module asks of the kit's start: its log options and its own logger, if any.
 */
package com.netease.yunxin.kit.corekit

import android.content.Context

interface XKitInitOptions {
  fun logOption(context: Context): XKitLogOptions? = null

  fun logger(context: Context): XKitLogger? = null
}
