/*
 * Gson for the server config JSON: the IM config's enums are written and read as their numbers.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object ServerConfigGsonFactory {
  val gson: Gson = GsonBuilder()
    .registerIntValueEnumTypeAdapter<NEIMServerConfig.SymmetryType> { it.value }
    .registerIntValueEnumTypeAdapter<NEIMServerConfig.AsymmetricType> { it.value }
    .registerIntValueEnumTypeAdapter<NEIMServerConfig.IPVersion> { it.value }
    .registerIntValueEnumTypeAdapter<NEIMServerConfig.HandshakeType> { it.value }
    .create()
}
