/*
 * Holds the settings passed to NERoomKit.initialize, with defaults so that only appKey is
 * required.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NEMixPushConfig
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.impl.utils.StringMasker

/**
 * Being a data class, it gets equals, hashCode and copy generated over all six constructor
 * properties.
 */
data class NERoomKitOptions(
  val appKey: String,
  val useAssetServerConfig: Boolean = false,
  val serverConfig: NEServerConfig? = null,
  val serverUrl: String? = null,
  val extras: Map<String, Any> = emptyMap(),
  val mixPushConfig: NEMixPushConfig? = null,
) {
  /**
   * Passes appKey through StringMasker.maskString instead of printing it directly, and leaves
   * serverConfig, extras and mixPushConfig out of the text.
   */
  override fun toString(): String =
    "NERoomKitOptions{" +
      "appKey='${StringMasker.maskString(appKey)}', " +
      "useAssetServerConfig=$useAssetServerConfig, " +
      "serverUrl=$serverUrl" +
      "}"

  @JvmOverloads
  constructor(appKey: String, extras: Map<String, Any> = emptyMap()) : this(appKey, false, null, "", extras)
}
