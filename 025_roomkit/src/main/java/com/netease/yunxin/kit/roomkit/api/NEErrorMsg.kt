/*
 * Holds fixed message texts; the REUSE_IM_*, FAILURE and SUCCESS entries share their names with
 * codes in NEErrorCode.
 */
package com.netease.yunxin.kit.roomkit.api

/** 错误码信息说明 */
object NEErrorMsg {

  const val REUSE_IM_NOT_LOGIN = "reuse IM, but IM not login"

  const val REUSE_IM_ACCOUNT_NOT_MATCH = "reuse IM, but IM account not match"

  const val FAILURE = "Failure"

  const val SUCCESS = "Success"

  const val SDK_INITIALIZED = "SDK is initialized"

  const val SDK_UNINITIALIZED = "SDK is uninitialized"

  const val SDK_INITIALIZING = "SDK is initializing"
}
