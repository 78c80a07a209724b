/*
 * Marks whether cloud recording starts or stops; there is no third state.
 */
package com.netease.yunxin.kit.roomkit.api.model

enum class NERoomCloudRecordState {
  /** Start recording */
  RECORDING_START,

  /** Stop recording */
  RECORDING_STOP,
}
