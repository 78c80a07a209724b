/*
 * Supplies the shared XKitBaseLogger for any context. @Keep stops code shrinking from removing or
 * renaming this class.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context

import androidx.annotation.Keep

import com.netease.yunxin.kit.corekit.XKitInitOptions
import com.netease.yunxin.kit.roomkit.impl.utils.XKitBaseLogger

@Keep
class RoomKitXKitInitOptions : XKitInitOptions {

  override fun logger(context: Context): XKitBaseLogger {
    return XKitBaseLogger
  }
}
