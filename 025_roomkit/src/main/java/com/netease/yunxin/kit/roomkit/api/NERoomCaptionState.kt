package com.netease.yunxin.kit.roomkit.api

/**
 * Caption state.
 */
object NERoomCaptionState {
  /**
   * Failed to enable caption.
   */
  const val STATE_ENABLE_CAPTION_FAIL = 0

  /**
   * Failed to disable caption.
   */
  const val STATE_DISABLE_CAPTION_FAIL = 1

  /**
   * Successfully enabling caption.
   */
  const val STATE_ENABLE_CAPTION_SUCCESS = 2

  /**
   * Successfully disabling caption.
   */
  const val STATE_DISABLE_CAPTION_SUCCESS = 3
}
