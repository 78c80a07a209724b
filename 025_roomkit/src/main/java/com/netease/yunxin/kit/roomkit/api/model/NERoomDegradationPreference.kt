/*
 * Enumerates video degradation preferences, each keyed by an integer value, and converts between
 * those values and the NERtc encoder's degradation enum.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig

enum class NERoomDegradationPreference(val value: Int) {
  DEGRADATION_DEFAULT(0),
  DEGRADATION_MAINTAIN_FRAMERATE(1),
  DEGRADATION_MAINTAIN_QUALITY(2),
  DEGRADATION_BALANCED(3);

  companion object {
    /**
     * Returns null when no entry has the value, so fromValue(4) gives null.
     */
    fun fromValue(value: Int): NERoomDegradationPreference? =
      entries.firstOrNull { it.value == value }

    // Maps by the NERtc enum's ordinal, which lines up with this enum's value
    fun convertToNERtcDegradationPreference(
      rate: NERoomDegradationPreference
    ): NERtcEncodeConfig.NERtcDegradationPreference =
      NERtcEncodeConfig.NERtcDegradationPreference.entries.first { it.ordinal == rate.value }
  }
}
