/*
 * Sends NECallback results to onSuccess when the code is NEErrorCode.SUCCESS and to onError
 * otherwise, with data typed as non-null T.
 */
package com.netease.yunxin.kit.roomkit.api

abstract class NEDataCallback<T> : NECallback<T> {
  @Suppress("UNCHECKED_CAST")
  final override fun onResult(code: Int, message: String?, data: T?) {
    if (code == NEErrorCode.SUCCESS) {
      onSuccess(data as T)
    } else {
      onError(code, message)
    }
  }

  open fun onSuccess(data: T) {}

  open fun onError(code: Int, message: String?) {}
}
