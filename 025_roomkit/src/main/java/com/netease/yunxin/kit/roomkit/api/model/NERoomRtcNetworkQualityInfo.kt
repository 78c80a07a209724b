/*
 * Holds one user's uplink and downlink network quality status codes.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * All fields are var, so a stored instance can be changed in place.
 */
data class NERoomRtcNetworkQualityInfo(
  var userUuid: String,
  var upStatus: Int,
  var downStatus: Int
)
