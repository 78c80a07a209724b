/*
 * The kit's log facade: the logger lines go to, and where the IM SDK keeps its files and extra
 * logs under the app's storage.
 */
package com.netease.yunxin.kit.corekit

import android.content.Context
import java.io.File

object XKitLog {
  @Volatile
  var logger: XKitLogger? = null
    private set

  @JvmStatic
  fun initLogger(context: Context, logger: XKitLogger) {
    this.logger = logger
  }

  @JvmStatic
  fun getNimSDKRootPath(context: Context): String =
    File(context.getExternalFilesDir(null) ?: context.filesDir, "nim").path

  @JvmStatic
  fun getNimExtraLogPath(context: Context): String =
    File(getNimSDKRootPath(context), "log").path
}
