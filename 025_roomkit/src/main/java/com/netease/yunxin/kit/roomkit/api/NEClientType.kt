/*
 * Lists client device kinds and parses server strings into them, falling back to UNKNOWN and
 * logging an error for anything not recognised.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.Locale

enum class NEClientType {
  /** 未知设备 */
  UNKNOWN,

  /** IOS */
  IOS,

  /** ANDROID */
  ANDROID,

  /** PC */
  PC,

  /** WEB */
  WEB,

  /** SIP 类型设备接入。 */
  SIP,

  /** MAC */
  MAC,

  /** Mini Program */
  MINIAPP,

  /** H.323 类型设备接入。 */
  H323,

  /** LINUX */
  LINUX,

  /** OHOS */
  OHOS;

  companion object {
    fun fromValue(value: String?): NEClientType {
      // Uppercasing with Locale.ENGLISH makes matching case-insensitive and independent of the
      // device locale, so "ios" maps to IOS; null takes the else branch.
      return when (value?.uppercase(Locale.ENGLISH)) {
        "IOS" -> IOS
        "ANDROID" -> ANDROID
        "PC" -> PC
        "WEB" -> WEB
        "SIP" -> SIP
        "MAC" -> MAC
        "MINIAPP" -> MINIAPP
        "H323" -> H323
        "LINUX" -> LINUX
        "OHOS" -> OHOS
        else -> {
          RoomLog.e("NEClientType", "parse failure， Unable to identify: $value")
          UNKNOWN
        }
      }
    }
  }
}
