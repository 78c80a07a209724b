/*
 * This installation's device id: made once and kept in the app's preferences.
 */
package com.netease.yunxin.kit.corekit

import android.content.Context
import com.netease.yunxin.kit.common.utils.XKitUtils
import java.util.UUID

object XKitDeviceId {
  private const val PREFS = "xkit_device"
  private const val KEY = "deviceId"

  @JvmStatic
  val value: String by lazy {
    val prefs = XKitUtils.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    prefs.getString(KEY, null) ?: UUID.randomUUID().toString().replace("-", "").also {
      prefs.edit().putString(KEY, it).apply()
    }
  }
}
