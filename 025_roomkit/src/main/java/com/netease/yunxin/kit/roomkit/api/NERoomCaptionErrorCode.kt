package com.netease.yunxin.kit.roomkit.api

/**
 * Caption error code.
 */
object NERoomCaptionErrorCode {
  /**
   * Success
   */
  const val CODE_SUCCESS = 200

  /**
   * Invalid request.
   */
  const val CODE_INVALID_REQUEST = 400

  /**
   * Not logged in.
   */
  const val CODE_NOT_LOGGED_IN = 402

  /**
   * Invalid parameter.
   */
  const val CODE_INVALID_PARAMS = 601

  /**
   * No permission.
   */
  const val CODE_NO_PERMISSION = 611

  /**
   * No service.
   */
  const val CODE_NO_BACKEND_SERVICE = 612
}
