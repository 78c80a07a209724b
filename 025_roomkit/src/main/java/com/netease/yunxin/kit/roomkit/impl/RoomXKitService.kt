/*
 * Registers the room kit as an XKit service under a fixed name; create returns this same instance,
 * and there are no startup dependencies.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context

import androidx.annotation.Keep

import com.netease.yunxin.kit.corekit.XKitService
import com.netease.yunxin.kit.corekit.startup.Initializer
import com.netease.yunxin.kit.roomkit.api.NERoomKit

@Keep
class RoomXKitService(override val appKey: String? = null) : XKitService {
  override val serviceName: String = "RoomKit"

  override fun create(context: Context): RoomXKitService = this

  override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

  /**
   * Read from the room kit's SDK versions on every access rather than stored.
   */
  override val versionName: String
    get() = NERoomKit.instance.sdkVersions.roomKitVersion

  override fun onMethodCall(method: String, param: Map<String, Any>?): Any? {
    return null
  }
}
