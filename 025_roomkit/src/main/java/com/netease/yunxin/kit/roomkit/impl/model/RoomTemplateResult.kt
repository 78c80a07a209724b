/*
 * Holds a parsed room template whose feature flags come from the JSON field resource.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomTemplateResult(
  val sceneType: String,
  private val roleConfigs: Map<String, RoomRole>,
  val permissions: Permissions,
  @SerializedName("resource") val supportedFeatures: RoomSupportedFeatures,
) {

  val roles: Set<RoomRole>
    get() {
      // Each read writes the map key into its role's name, so returned roles are always named.
      roleConfigs.forEach { entry -> entry.value.name = entry.key }
      return roleConfigs.values.toSet()
    }
}
