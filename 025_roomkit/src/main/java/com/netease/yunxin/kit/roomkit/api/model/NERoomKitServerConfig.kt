/*
 * Holds the room and LBS server addresses, which stay null until set.
 */
package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep

@Keep
class NERoomKitServerConfig {

  /** 房间服务器地址 */
  var roomServer: String? = null

  /** Lbs服务器地址 */
  var lbsServer: String? = null
}
